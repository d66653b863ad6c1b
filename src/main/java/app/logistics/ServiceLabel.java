/*
 * Read-only Gson model pairing a service label's code with its display text.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

public final class ServiceLabel {
    @SerializedName("code")
    private String code;
    @SerializedName("label")
    private String label;

    public final String getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }
}
