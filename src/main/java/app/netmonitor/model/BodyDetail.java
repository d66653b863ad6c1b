package app.netmonitor.model;

/**
 * Headers and bodies of one request, handed to the BodyListener.
 */
public class BodyDetail {
    public String linkId;
    public String url;
    public String code;
    public String requestHeaders;
    public String requestBody;
    public String responseHeaders;
    public String responseBody;
}
