/*
 * Gson-mapped entry for one bill, holding billCodeNum, a charge status and a value, exposed
 * through getters only.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

public final class BillItem {
    @SerializedName("billCodeNum")
    private Integer billCodeNum;
    @SerializedName("chargeBillStatus")
    private Integer chargeBillStatus = 0;
    @SerializedName("cusCodValue")
    private Double cusCodValue = Double.valueOf(0.0d);

    /**
     * Field initializers run before this body, so billCodeNum starts as the initial status 0. Gson
     * then overwrites any field present in the JSON, which leaves billCodeNum at 0 when its key is
     * absent.
     */
    public BillItem() {
        Integer status = this.chargeBillStatus;
        this.billCodeNum = status;
    }

    public final Integer getBillCodeNum() {
        return this.billCodeNum;
    }

    public final Integer getChargeBillStatus() {
        return this.chargeBillStatus;
    }

    public final Double getCusCodValue() {
        return this.cusCodValue;
    }
}
