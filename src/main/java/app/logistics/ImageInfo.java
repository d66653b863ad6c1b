/*
 * Gson model for an image reference, carrying its type, URL and uuid, all readable and writable.
 * It implements Serializable, and every field is a String, so the whole object can be written with
 * Java serialization as it stands.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageInfo implements Serializable {
    @SerializedName("imageType")
    private String imageType;
    @SerializedName("url")
    private String url;
    @SerializedName("uuid")
    private String uuid;


    public final String getImageType() {
        return this.imageType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
