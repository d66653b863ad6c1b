/*
 * Gson-mapped banner record. Only the image URL and link have getters; id and language are filled
 * by deserialization but have no accessors.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Banner {

    public final String getImageUrl() {
        return this.imageurl;
    }

    public final String getLink() {
        return this.link;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("language")
    private int language;
    @SerializedName("imageurl")
    private String imageurl;
    @SerializedName("link")
    private String link;
}
