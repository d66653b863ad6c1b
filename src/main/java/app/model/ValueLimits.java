/*
 * Carries the COD and insurance minimum and maximum values, plus a base value, parsed from JSON;
 * each getter returns null when its key was absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ValueLimits {

    /**
     * Final with a null initializer; Gson overwrites present keys by reflection, and since null is
     * not a compile-time constant, the getters return the stored value.
     */
    @SerializedName("maxCodValue")
    private final Double maxCodValue = null;

    @SerializedName("maxInsuranceValue")
    private final Double maxInsuranceValue = null;

    @SerializedName("minCodValue")
    private final Double minCodValue = null;

    @SerializedName("minInsuranceValue")
    private final Double minInsuranceValue = null;

    @SerializedName("baseValue")
    private final Double baseValue = null;


    public final Double getMaxCodValue() {
        return this.maxCodValue;
    }

    public final Double getMaxInsuranceValue() {
        return this.maxInsuranceValue;
    }

    public final Double getMinCodValue() {
        return this.minCodValue;
    }

    public final Double getMinInsuranceValue() {
        return this.minInsuranceValue;
    }

    /**
     * Vietnam's base amount, which the parcel step stores for later fee hints.
     */
    public final Double getBaseValue() {
        return this.baseValue;
    }
}
