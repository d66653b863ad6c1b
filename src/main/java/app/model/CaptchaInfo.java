package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Graphic captcha payload: the image data as a string and the GUID that identifies this captcha,
 * both read unchanged from the JSON.
 */
public final class CaptchaInfo {
    @SerializedName("graphicVerifycodeStream")
    private String graphicVerifycodeStream;

    @SerializedName("graphicVerifycodeGuid")
    private String graphicVerifycodeGuid;

    public final String getGraphicVerifycodeGuid() {
        return graphicVerifycodeGuid;
    }

    public final String getGraphicVerifycodeStream() {
        return graphicVerifycodeStream;
    }

}
