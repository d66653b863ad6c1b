/*
 * Maps the latest-version and force-update data from JSON. The version codes arrive as strings, so
 * comparing them as text puts "10" before "9", and numeric checks need parsing first.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class VersionInfo2 {

    @SerializedName("maxForceUpdateVersionCode")
    private String maxForceUpdateVersionCode;

    @SerializedName("maxVersionCode")
    private String maxVersionCode;

    @SerializedName("maxVersionName")
    private String maxVersionName;

    @SerializedName("maxVersionUrl")
    private String maxVersionUrl;


    public final String getMaxForceUpdateVersionCode() {
        return this.maxForceUpdateVersionCode;
    }

    public final String getMaxVersionCode() {
        return this.maxVersionCode;
    }

}
