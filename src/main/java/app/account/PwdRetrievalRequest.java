package app.account;

/**
 * Asks for a password-reset code: the account and its type (0 e-mail, 1 phone).
 */
public class PwdRetrievalRequest {
    private String account;
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(int type) {
        this.type = type;
    }
}
