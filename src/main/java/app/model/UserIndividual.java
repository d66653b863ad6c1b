/*
 * Holds a user's profile as mapped from JSON: phone, email, portrait URL, an encrypted username
 * and two enable flags. Every field can be changed through a setter, and toString prints all of
 * them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserIndividual {

    /**
     * The JSON key isEnable maps to the Java field activated, which isActivated() reads.
     */
    @SerializedName("isEnable")
    private boolean activated;

    @SerializedName("email")
    private String email;

    /**
     * FALSE applies when the key is missing, but the field is a boxed Boolean and setEmailIsEnable
     * accepts null, so unboxing getEmailIsEnable() without a check can throw NullPointerException.
     */
    @SerializedName("emailIsEnable")
    private Boolean emailIsEnable = Boolean.FALSE;

    @SerializedName("encryptedUsername")
    private String encryptedUsername;

    @SerializedName("phone")
    private String phone;

    @SerializedName("portraitUrl")
    private String portraitUrl;

    public final boolean isActivated() {
        return this.activated;
    }
    public final String getEmail() {
        return this.email;
    }

    public final Boolean getEmailIsEnable() {
        return this.emailIsEnable;
    }

    public final String getEncryptedUsername() {
        return this.encryptedUsername;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPortraitUrl() {
        return this.portraitUrl;
    }

    public final void setActivated(boolean z) {
        this.activated = z;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final void setEmailIsEnable(Boolean bool) {
        this.emailIsEnable = bool;
    }

    public final void setEncryptedUsername(String str) {
        this.encryptedUsername = str;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setPortraitUrl(String str) {
        this.portraitUrl = str;
    }

    /**
     * Not every label matches its field name; encryptedusername and portraiturl are written in
     * lowercase.
     */
    public String toString() {
        return "UserIndividual(encryptedusername=" + this.encryptedUsername + ", phone=" + this.phone + ", portraiturl=" + this.portraitUrl + ", email=" + this.email + ", activated=" + this.activated + ", emailIsEnable=" + this.emailIsEnable + ')';
    }
}
