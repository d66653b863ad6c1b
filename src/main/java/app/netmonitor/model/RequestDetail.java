package app.netmonitor.model;

import java.io.Serializable;

/**
 * One recorded request: a row of netmonitor.db's network table, also passed to the detail screen.
 */
public class RequestDetail implements Serializable {
    public String kid;
    public String host;
    public String url;
    /** The url's path as formatted by UrlUtils, after the url replacements. */
    public String path;
    public String protocol;
    public String method;
    public String clientIp;
    public String serverIp;
    public int statusCode;
    public long requestTime;
    public long responseTime;
    public long requestLength;
    public long responseLength;
    public long costTime;
    public int uploadStatus;
    public String sequence;
    public String linkId;
    public String requestType;
    public String errorMessage;
    public String contentType;
    public int flag;
    public String note;
}
