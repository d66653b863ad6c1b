/*
 * Holds one page of wallet payment records with totals: an overall count, pay and recharge sums
 * and counts, and the per-state counts paid, refund, fee and other used by the filter. Every field
 * is private with a getter only, so values come in when the object is filled and are read
 * unchanged.
 */
package app.waybill;

import java.util.List;

import app.model.WalletBill;

/**
 * One page of wallet payments, with the number of bills in each state for the filter.
 */
public class PayListPage {
    private int totalCount;
    private List<WalletBill> items;
    /**
     * Amounts are ints and carry no fraction.
     */
    private int totalPayAmount;
    private int totalRechargeAmount;
    private int totalPayCount;
    private int totalRechargeCount;
    private int totalPaid;
    private int totalRefund;
    private int totalFee;
    private int totalOther;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The stored list itself, not a copy; null when absent.
     */
    public List<WalletBill> getItems() {
        return items;
    }

    public int getTotalPayAmount() {
        return totalPayAmount;
    }

    public int getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public int getTotalPayCount() {
        return totalPayCount;
    }

    public int getTotalRechargeCount() {
        return totalRechargeCount;
    }

    public int getTotalPaid() {
        return totalPaid;
    }

    public int getTotalRefund() {
        return totalRefund;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getTotalOther() {
        return totalOther;
    }
}
