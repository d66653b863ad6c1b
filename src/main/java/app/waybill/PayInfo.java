package app.waybill;

/**
 * The wallet that pays a shipping bill, and the bill.
 */
public class PayInfo {
    private String walletId;
    private String accountName;
    private String balance;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
