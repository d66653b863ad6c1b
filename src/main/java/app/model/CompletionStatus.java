/*
 * Maps a completion check read from JSON: whether completion is needed, a completion code, a phone
 * number to show and the signed-picture strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CompletionStatus {

    /**
     * Final with a null initializer, so absent keys stay null; Gson overwrites present keys by
     * reflection, and since null is not a compile-time constant, the getters read the stored
     * value.
     */
    @SerializedName("completion")
    private final Boolean completion = null;

    @SerializedName("completionCode")
    private final String completionCode = null;

    @SerializedName("needCompletion")
    private boolean needCompletion = false;

    @SerializedName("showPhoneNumber")
    private final String showPhoneNumber = null;

    @SerializedName("signedPictures")
    private final List<String> signedPictures = null;



    public final String getCompletionCode() {
        return this.completionCode;
    }

    public final boolean isNeedCompletion() {
        return this.needCompletion;
    }

    public final String getShowPhoneNumber() {
        return this.showPhoneNumber;
    }

    public final List<String> getSignedPictures() {
        return this.signedPictures;
    }
}
