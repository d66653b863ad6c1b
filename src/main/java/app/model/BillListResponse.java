/*
 * Gson shape of a paged bill list: a total count plus a list of BillItem records, each with codes,
 * status strings, parties and Double amounts. Both the outer class and the nested static BillItem
 * expose only getters, so their values come from deserialization. total is an int that defaults to
 * 0, and list stays null when the JSON has no list key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BillListResponse {

    public final List<BillItem> getList() {
        return this.list;
    }

    public final int getTotal() {
        return this.total;
    }

    @SerializedName("list")
    private List<BillItem> list;
    @SerializedName("total")
    private int total;

    /**
     * Field initializers here run in declaration order when Gson uses the implicit constructor.
     * Gson then overwrites only the keys present in the JSON.
     */
    public final static class BillItem {

        public final String getBillCode() {
            return this.billCode;
        }

        public final String getBusinessTypeName() {
            return this.businessTypeName;
        }

        public final String getChargeBillStatus() {
            return this.chargeBillStatus;
        }

        public final Boolean getCodContainPostFee() {
            return this.codContainPostFee;
        }

        public final Double getCodFee() {
            return this.codFee;
        }

        public final Double getCodValue() {
            return this.codValue;
        }

        public final String getConsignee() {
            return this.consignee;
        }

        public final String getConsigneeMobile() {
            return this.consigneeMobile;
        }

        public final Double getCusCodValue() {
            return this.cusCodValue;
        }

        public final Double getCusCodValueSum() {
            return this.cusCodValueSum;
        }

        public final String getFinanceBillNo() {
            return this.financeBillNo;
        }

        public final Double getInsuranceFee() {
            return this.insuranceFee;
        }

        public final Double getInsuredValue() {
            return this.insuredValue;
        }

        public final String getOrderStatus() {
            return this.orderStatus;
        }

        public final String getPaymentTypeName() {
            return this.paymentTypeName;
        }

        public final Double getPostFee() {
            return this.postFee;
        }

        public final Double getTaxFee() {
            return this.taxFee;
        }

        public final String getTxLogisticId() {
            return this.txLogisticId;
        }

        public final Double getWeight() {
            return this.weight;
        }

        public final Boolean isReturn() {
            return this.isReturn;
        }

        /**
         * billCode and txLogisticId start as empty strings, while the other String fields start
         * null. Code reading those two can skip a null check for absent keys.
         */
        @SerializedName("billCode")
        private String billCode = "";
        @SerializedName("businessTypeName")
        private String businessTypeName;
        @SerializedName("chargeBillStatus")
        private String chargeBillStatus;
        @SerializedName("codContainPostFee")
        private Boolean codContainPostFee = false;
        @SerializedName("codFee")
        private Double codFee = 0D;
        @SerializedName("codValue")
        private Double codValue = 0D;
        @SerializedName("consignee")
        private String consignee;
        @SerializedName("consigneeMobile")
        private String consigneeMobile;
        @SerializedName("cusCodValue")
        private Double cusCodValue = 0D;
        @SerializedName("cusCodValueSum")
        private Double cusCodValueSum = 0D;
        @SerializedName("financeBillNo")
        private String financeBillNo;
        /**
         * Copies codFee's starting value 0.0 once at construction. Gson sets each field on its own
         * afterwards, so a JSON codFee of 5.0 leaves insuranceFee at 0.0 unless insuranceFee is
         * also present.
         */
        @SerializedName("insuranceFee")
        private Double insuranceFee = codFee;
        @SerializedName("insuredValue")
        private Double insuredValue;
        @SerializedName("orderStatus")
        private String orderStatus;
        @SerializedName("paymentTypeName")
        private String paymentTypeName;
        /**
         * postFee starts from codValue's initial 0.0, not from any parsed codValue. The same
         * one-time copy applies to taxFee and weight below, which chain from insuranceFee and
         * taxFee, so all four start at 0.0.
         */
        @SerializedName("postFee")
        private Double postFee = codValue;
        @SerializedName("taxFee")
        private Double taxFee = insuranceFee;
        @SerializedName("txLogisticId")
        private String txLogisticId = "";
        @SerializedName("isReturn")
        private Boolean isReturn = false;
        @SerializedName("weight")
        private Double weight = taxFee;
    }
}
