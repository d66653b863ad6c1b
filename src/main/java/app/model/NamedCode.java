package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a name and code pair read from JSON. Either string is null when its key is absent.
 */
public final class NamedCode {
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;


    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

}
