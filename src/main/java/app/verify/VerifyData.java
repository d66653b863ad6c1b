/*
 * Payload of the verify call; on success InferenceFragment copies code and validate into the
 * CaptchaResult it reports.
 */
package app.verify;

import com.google.gson.annotations.SerializedName;

/**
 * 验证结果
 */
public class VerifyData {
    /**
     * 验证状态码
     */
    @SerializedName("code")
    public String code;

    @SerializedName("verifyReq")
    public String verifyReq;

    @SerializedName("currVerifyReq")
    public String currVerifyReq;

    @SerializedName("validate")
    public String validate;
}
