/*
 * Gson-mapped summary of COD amounts: total, paid and unpaid figures for a current and a recent
 * period, plus a per-day breakdown in the nested DailyCodBill list. It has getters and no setters,
 * so its values come only from parsing.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CodSummary {
    /**
     * Null when the JSON lacks the key or sends null, so callers that iterate it must check for
     * null first.
     */
    @SerializedName("codBillDailyList")
    private List<DailyCodBill> codBillDailyList;
    /**
     * Primitive doubles default to 0.0 when their keys are missing. Being floating-point, sums of
     * many amounts can carry rounding error.
     */
    @SerializedName("currentCodPaidAmount")
    private double currentCodPaidAmount;
    @SerializedName("currentCodTotalAmount")
    private double currentCodTotalAmount;
    @SerializedName("currentCodUnPaidAmount")
    private double currentCodUnPaidAmount;
    @SerializedName("latelyCodTotalAmount")
    private double latelyCodTotalAmount;
    @SerializedName("latelyCodUnPaidAmount")
    private double latelyCodUnPaidAmount;
    @SerializedName("latelyCodPaidAmount")
    private double latelyCodPaidAmount;

    public final List<DailyCodBill> getCodBillDailyList() {
        return this.codBillDailyList;
    }

    public final double getCurrentCodPaidAmount() {
        return this.currentCodPaidAmount;
    }

    public final double getCurrentCodTotalAmount() {
        return this.currentCodTotalAmount;
    }

    public final double getCurrentCodUnPaidAmount() {
        return this.currentCodUnPaidAmount;
    }

    /**
     * One day's entry in codBillDailyList: the day as the string sent in the JSON, not parsed into
     * a date, plus that day's total, paid and unpaid amounts.
     */
    public static final class DailyCodBill {
        @SerializedName("codBillDate")
        private String codBillDate;
        @SerializedName("codPaidAmount")
        private double codPaidAmount;
        @SerializedName("codTotalAmount")
        private double codTotalAmount;
        @SerializedName("codUnPaidAmount")
        private double codUnPaidAmount;

        public final String getCodBillDate() {
            return this.codBillDate;
        }

        public final double getCodPaidAmount() {
            return this.codPaidAmount;
        }

        public final double getCodUnPaidAmount() {
            return this.codUnPaidAmount;
        }
    }
}
