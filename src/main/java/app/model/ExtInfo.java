/*
 * Holds one extData string read from the JSON, exposed unchanged.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ExtInfo {
    @SerializedName("extData")
    private String extData;

    public final String getExtData() {
        return extData;
    }

}
