package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every API answer comes in: whether the call succeeded, the server's code and
 * message, and the data. A failed call that never reached the server carries only a message.
 */
public class Resource<T> {
    @SerializedName("success")
    private boolean successful;
    @SerializedName("code")
    private String resultCode;
    @SerializedName("message")
    private String resultMessage;
    @SerializedName("data")
    private T result;

    public boolean isSuccess() {
        return successful;
    }

    public void setSuccess(boolean success) {
        this.successful = success;
    }

    public String getCode() {
        return resultCode;
    }

    public void setCode(String code) {
        this.resultCode = code;
    }

    public String getMessage() {
        return resultMessage;
    }

    public String message() {
        return resultMessage;
    }

    public void setMessage(String message) {
        this.resultMessage = message;
    }

    public T getData() {
        return result;
    }

    public void setData(T data) {
        this.result = data;
    }
}
