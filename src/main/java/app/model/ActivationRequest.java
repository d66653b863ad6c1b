/*
 * Request body that callers fill through its setters before Gson serialises it; it has no getters,
 * and each value goes out under the JSON key named in its annotation.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ActivationRequest {
    @SerializedName("activationType")
    private int activationType;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("verifyCode")
    private String verifyCode;

    public final void setActivationType(int activationType) {
        this.activationType = activationType;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
