package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response carrying a URL and a status string read by Gson; only the URL has a getter.
 */
public final class UrlResult {
    @SerializedName("url")
    private String url;

    @SerializedName("status")
    private String status;

    public final String getUrl() {
        return url;
    }

}
