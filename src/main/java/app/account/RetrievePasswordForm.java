package app.account;

/**
 * The password-reset body: the e-mail or phone account (type 0 e-mail, 1 phone), the code sent
 * to it, and the new password as an md5 digest and RSA-encrypted.
 */
public class RetrievePasswordForm {
    private String account;
    private String passwordMd5;
    private String password;
    private String code;
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPasswordMd5(String passwordMd5) {
        this.passwordMd5 = passwordMd5;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
