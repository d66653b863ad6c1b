/*
 * Code and display name pair read from JSON; it has the same two fields as NamedCode.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CodeLabel {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;


    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

}
