package app.account;

/**
 * The answer to a reset-code request that failed: whether the account has yet to register.
 */
public class PwdRetrievalResult {
    private boolean needRegister;

    public boolean needRegister() {
        return needRegister;
    }
}
