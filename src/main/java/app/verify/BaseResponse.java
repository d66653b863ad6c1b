/*
 * Generic envelope that Gson fills from a captcha service reply: a status code, a success flag, a
 * typed data payload and a message. ImageRequest also builds one by hand for image replies.
 */
package app.verify;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("code")
    public String code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public T data;
    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
