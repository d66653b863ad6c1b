package app.netmonitor;

import app.netmonitor.model.RequestDetail;

/**
 * 监控记录监听器.
 */
public interface NetRecordListener {

    /**
     * 网络请求记录回调.
     * @param model 模型
     * @param matched 是否匹配
     */
    public void onRecord(RequestDetail model, boolean matched);
}
