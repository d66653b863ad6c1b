/*
 * A mutable holder of the switches that BodyLogInterceptor copies in its constructor. Every switch
 * defaults to false, and urlFilters defaults to an empty list, which matches every URL. Only
 * setUrlFilters returns this for chaining.
 */
package app.netmonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * BodyLog配置选项.
 *
 */
public class BodyLogOptions {

    /**
     * 需要记录的URL列表.
     *
     */
    public List<String> urlFilters = new ArrayList<>();

    /**
     * RequestBody标志.
     *
     */
    public boolean requestBody = false;

    public boolean responseHeaders = false;

    public boolean responseBody = false;

    public boolean requestHeaders = false;

    /**
     * No setter exists for this switch; it is set through the public field.
     */
    public boolean decodeGzip = false;

    public void setRequestHeaders(boolean requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setRequestBody(boolean requestBody) {
        this.requestBody = requestBody;
    }

    public void setResponseHeaders(boolean responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setResponseBody(boolean responseBody) {
        this.responseBody = responseBody;
    }


    public BodyLogOptions setUrlFilters(List<String> urlFilters) {
        this.urlFilters = urlFilters;
        return this;
    }
}
