package app.netmonitor;

import app.netmonitor.model.UrlReplacement;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络监控配置models.
 *
 */
public class MonitorConfig {

    /**
     * 匹配host的白名单
     */
    public List<String> hostWhitelist = new ArrayList<>();

    /**
     * 匹配url的白名单
     */
    public List<String> urlWhitelist = new ArrayList<>();

    /**
     * 匹配方法的白名单
     */
    public List<String> methodWhitelist = new ArrayList<>();

    /**
     * 匹配状态码的白名单
     */
    public List<String> statusWhitelist = new ArrayList<>();

    /**
     * 匹配host的黑名单
     */
    public List<String> hostBlacklist = new ArrayList<>();

    /**
     * 匹配url的黑名单
     */
    public List<String> urlBlacklist = new ArrayList<>();

    /**
     * 匹配方法的黑名单
     */
    public List<String> methodBlacklist = new ArrayList<>();

    /**
     * 匹配状态码的黑名单
     */
    public List<String> statusBlacklist = new ArrayList<>();

    /**
     * URL替换表达式.
     *
     */
    public List<UrlReplacement> replacements = new ArrayList<>();

}
