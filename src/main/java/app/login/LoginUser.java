/*
 * Carries the user a successful login returns and the fields a refused login reports. The login
 * fields each have a getter and a setter and start as null, false or 0 until set. The five refusal
 * fields have readers only, so nothing in this class changes them; they keep whatever the instance
 * was filled with, and false or null otherwise.
 */
package app.login;

/**
 * The logged-in user as the login call returns it, with the token that later requests carry.
 */
public class LoginUser {
    private String userId;
    private String token;
    private String account;
    private String accountId;
    private String name;
    private String phone;
    private String email;
    private String portraitUrl;
    private String encryptedUsername;
    private boolean activated;
    /**
     * Boxed, unlike activated, so it is null until set; unboxing the result of getEmailIsEnable
     * into a boolean throws a NullPointerException in that case.
     */
    private Boolean emailIsEnable;
    /**
     * Stays 0 until setLevel is called; no range is checked here.
     */
    private int level;
    /**
     * Stays 0 until setLoginTime is called; the class does not fill it from the current time.
     */
    private long loginTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getEncryptedUsername() {
        return encryptedUsername;
    }

    public void setEncryptedUsername(String encryptedUsername) {
        this.encryptedUsername = encryptedUsername;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public Boolean getEmailIsEnable() {
        return emailIsEnable;
    }

    public void setEmailIsEnable(Boolean emailIsEnable) {
        this.emailIsEnable = emailIsEnable;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    // What a refused login carries: a restricted account must reset its password, and after
    // failed attempts the server asks for the graphic captcha it sends along.
    private boolean restricted;
    private boolean captchaRequired;
    private String graphicVerifycodeGuid;
    private String graphicVerifycodeStream;
    /**
     * Defaults to false, like the other refusal flags, when not filled.
     */
    private boolean firstLogin;

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isCaptchaRequired() {
        return captchaRequired;
    }

    /**
     * Reads graphicVerifycodeGuid under a shorter name; null unless that field was filled.
     */
    public String graphicGuid() {
        return graphicVerifycodeGuid;
    }

    /**
     * Returns graphicVerifycodeStream as stored; no decoding of the image happens here.
     */
    public String graphicImage() {
        return graphicVerifycodeStream;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }
}
