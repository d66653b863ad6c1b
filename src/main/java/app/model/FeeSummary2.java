/*
 * Gson-mapped fee totals. Initializers run in order, so totalPostFeeSum and cusCodSum both start
 * as codSum's initial 0.0. Each is then set on its own by whatever the JSON holds.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class FeeSummary2 {

    public final Double getCodSum() {
        return this.codSum;
    }

    public final Double getCusCodSum() {
        return this.cusCodSum;
    }

    public final Double getTotalPostFeeSum() {
        return this.totalPostFeeSum;
    }

    @SerializedName("codSum")
    private Double codSum = 0D;
    @SerializedName("totalPostFeeSum")
    private Double totalPostFeeSum = codSum;
    @SerializedName("cusCodSum")
    private Double cusCodSum = totalPostFeeSum;
}
