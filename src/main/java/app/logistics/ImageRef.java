/*
 * Gson model exposing an image's URL and uuid; imageType is deserialized but has no accessor.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

public final class ImageRef {
    @SerializedName("imageType")
    private String imageType;
    @SerializedName("url")
    private String url;
    @SerializedName("uuid")
    private String uuid;

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }


}
