/*
 * Gson model for an image entry whose fields can only be set: there are no getters, so the values
 * are read back only through serialization.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

public final class ImageItem {
    @SerializedName("fullImage")
    private String fullImage;
    @SerializedName("imageType")
    private String imageType;
    @SerializedName("type")
    private String type;

    public final void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public final void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public final void setType(String type) {
        this.type = type;
    }

}
