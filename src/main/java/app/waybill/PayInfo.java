/*
 * Holds the payment side of a shipping bill: the paying wallet's id, name and balance, the fee,
 * the creation time, the waybills and a status. Only the wallet fields have setters; fee, time,
 * list and status have getters only.
 */
package app.waybill;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The wallet that pays a shipping bill, and the bill. A status of "0" means the payment account is
 * restricted.
 */
public class PayInfo {
    private String walletId;
    private String accountName;
    private String balance;
    /**
     * A double, while balance is kept as text; compare them only after converting balance.
     */
    private double payFee;
    private DateTime createTime;
    private List<WayBillItem> waybillList;
    private String status;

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

    public double getPayFee() {
        return payFee;
    }

    public DateTime getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; null when
     * never set.
     */
    public List<WayBillItem> getWaybillList() {
        return waybillList;
    }

    public String getStatus() {
        return status;
    }
}
