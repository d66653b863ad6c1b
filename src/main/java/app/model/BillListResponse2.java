/*
 * Maps one page of a bill list response, holding the page's items and a separate total. Gson
 * builds each BillItem through its no-argument constructor and then overwrites only the fields the
 * JSON carries, so a missing key keeps the constructor's value rather than the plain Java default.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BillListResponse2 {

    @SerializedName("list")
    private List<BillItem> list;

    /**
     * Read straight from the response and not computed from the list, so it need not equal
     * getList().size(); it stays 0 when the key is absent, and the list then stays null.
     */
    @SerializedName("total")
    private int total;


    public static final class BillItem {

        @SerializedName("bankCharge")
        private final double bankCharge;

        @SerializedName("billCodeNum")
        private final long billCodeNum;

        /**
         * Boxed Long here and for createdTime, unlike billCodeNum, so a missing time reads as null
         * rather than 0, and unboxing it without a null check throws NullPointerException.
         */
        @SerializedName("billFinishTime")
        private final Long billFinishTime;

        @SerializedName("chargeBillStatus")
        private final String chargeBillStatus;

        @SerializedName("chargeBillStatusName")
        private final String chargeBillStatusName;

        @SerializedName("createdTime")
        private final Long createdTime;

        @SerializedName("cusCodValueSum")
        private final double cusCodValueSum;

        @SerializedName("financeBillNo")
        private final String financeBillNo;

        @SerializedName("lastPaymentAmount")
        private final double lastPaymentAmount;

        @SerializedName("payStatus")
        private final String payStatus;

        @SerializedName("reMark")
        private final String reMark;

        @SerializedName("sbhPayBackFee")
        private final Double sbhPayBackFee;

        @SerializedName("sbhShouldPayBackFee")
        private final Double sbhShouldPayBackFee;


        /**
         * Gson runs this constructor first and then sets the final fields found in the JSON by
         * reflection, so these are the values for absent keys: an item with no financeBillNo
         * returns "" from getFinanceBillNo(), while one with no createdTime returns null.
         */
        public BillItem() {
            this.bankCharge = 0.0d;
            this.billCodeNum = 0L;
            this.billFinishTime = null;
            this.chargeBillStatus = null;
            this.chargeBillStatusName = null;
            this.createdTime = null;
            this.cusCodValueSum = 0.0d;
            this.financeBillNo = "";
            this.lastPaymentAmount = 0.0d;
            this.payStatus = "";
            this.reMark = "";
            this.sbhPayBackFee = null;
            this.sbhShouldPayBackFee = null;
        }

        public final double getBankCharge() {
            return this.bankCharge;
        }

        public final long getBillCodeNum() {
            return this.billCodeNum;
        }

        public final Long getBillFinishTime() {
            return this.billFinishTime;
        }

        public final Long getCreatedTime() {
            return this.createdTime;
        }

        public final double getCusCodValueSum() {
            return this.cusCodValueSum;
        }

        public final String getFinanceBillNo() {
            return this.financeBillNo;
        }

        public final double getLastPaymentAmount() {
            return this.lastPaymentAmount;
        }

        public final String getPayStatus() {
            return this.payStatus;
        }

        public final String getReMark() {
            return this.reMark;
        }

        public final Double getSbhPayBackFee() {
            return this.sbhPayBackFee;
        }

        public final Double getSbhShouldPayBackFee() {
            return this.sbhShouldPayBackFee;
        }
    }

    public final List<BillItem> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }
}
