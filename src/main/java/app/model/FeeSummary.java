/*
 * Fee breakdown read from the JSON: for each fee kind, a count of bills and a money amount, plus
 * an overall bill count and a total.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FeeSummary {
    /**
     * The *Num fields are int counts of bills carrying each fee kind; they read 0 when the key is
     * absent.
     */
    @SerializedName("billCodeNum")
    private int billCodeNum;

    @SerializedName("codFeeBillNum")
    private int codFeeBillNum;

    @SerializedName("codValueBillNum")
    private int codValueBillNum;

    @SerializedName("insuranceFeeBillNum")
    private int insuranceFeeBillNum;

    @SerializedName("postFeeBillNum")
    private int postFeeBillNum;

    @SerializedName("taxFeeBillNum")
    private int taxFeeBillNum;

    /**
     * Amounts are doubles, so any sums callers compute from them can carry binary rounding.
     */
    @SerializedName("codFee")
    private double codFee;

    @SerializedName("codValue")
    private double codValue;

    @SerializedName("insuranceFee")
    private double insuranceFee;

    @SerializedName("postFee")
    private double postFee;

    @SerializedName("taxFee")
    private double taxFee;

    /**
     * The total is taken from the JSON as is; nothing here checks it against the separate fee
     * amounts.
     */
    @SerializedName("totalAmount")
    private double totalAmount;

    public final int getBillCodeNum() {
        return billCodeNum;
    }

    public final double getCodFee() {
        return codFee;
    }

    public final int getCodFeeBillNum() {
        return codFeeBillNum;
    }

    public final double getCodValue() {
        return codValue;
    }

    public final int getCodValueBillNum() {
        return codValueBillNum;
    }

    public final double getInsuranceFee() {
        return insuranceFee;
    }

    public final int getInsuranceFeeBillNum() {
        return insuranceFeeBillNum;
    }

    public final double getPostFee() {
        return postFee;
    }

    public final int getPostFeeBillNum() {
        return postFeeBillNum;
    }

    public final double getTaxFee() {
        return taxFee;
    }

    public final int getTaxFeeBillNum() {
        return taxFeeBillNum;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

}
