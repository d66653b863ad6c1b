package app.wallet;

/**
 * What activating the wallet sends: the holder's name and ID, the account and the MD5 of the new
 * payment password.
 */
public class WalletActivation {
    private String name;
    private String idNumber;
    private String userName;
    private String account;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
