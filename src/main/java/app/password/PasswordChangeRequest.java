/*
 * Holds the fields of a permission-password change, each stored and returned as given without
 * checks; all start null.
 */
package app.password;

/**
 * A change of the permission (security) password.
 */
public class PasswordChangeRequest {
    private String oldPassword;
    private String newPassword;
    private String verifyCode;
    private String modifyType;
    /**
     * The one field PasswordChangeRequest2 lacks; it stays null unless setChannel is called, so a
     * request built without it carries no channel.
     */
    private String channel;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getModifyType() {
        return modifyType;
    }

    public void setModifyType(String modifyType) {
        this.modifyType = modifyType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
