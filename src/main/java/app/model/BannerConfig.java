/*
 * Read-only banner model: Gson fills each field from the lowercase JSON key in its annotation, and
 * the getters return the stored values unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告banner数据结构
 */
public final class BannerConfig {
    @SerializedName("showsecond")
    private Integer showSecond = 0;

    @SerializedName("enable")
    private Integer enable = 0;

    @SerializedName("showtype")
    private Integer showType = 0;

    @SerializedName("showinterval")
    private Integer showInterval = 0;

    /**
     * The string fields have no initial value, so an absent image URL, link or effect time comes
     * back as null.
     */
    @SerializedName("imageurl")
    private String imageUrl;

    @SerializedName("link")
    private String link;

    @SerializedName("version")
    private Integer version = 0;

    /**
     * The effect window is kept as the raw strings the server sent; nothing here parses or
     * compares them.
     */
    @SerializedName("effectstarttime")
    private String effectStartTime;

    @SerializedName("effectendtime")
    private String effectEndTime;

    public final String getEffectEndTime() {
        return effectEndTime;
    }

    public final String getEffectStartTime() {
        return effectStartTime;
    }

    public final Integer getEnable() {
        return enable;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getLink() {
        return link;
    }

    public final Integer getShowInterval() {
        return showInterval;
    }

    public final Integer getShowSecond() {
        return showSecond;
    }

    public final Integer getShowType() {
        return showType;
    }

    public final Integer getVersion() {
        return version;
    }

}
