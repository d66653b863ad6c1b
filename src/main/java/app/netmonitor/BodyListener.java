package app.netmonitor;

import app.netmonitor.model.BodyDetail;

/**
 * body记录监听器.
 */
public interface BodyListener {

    /**
     * 请求处理回调.
     *
     * @param model 模型
     */
    void onBody(BodyDetail model);
}
