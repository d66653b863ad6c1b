/*
 * Immutable holder of one country's order limits: the constructor takes all seven values once and
 * each getter returns one of them unchanged. Nothing here checks that a minimum is at most its
 * maximum.
 */
package repository;

/**
 * The amounts a parcel order may carry in one country: weight in kg, COD and insured values in the
 * country's currency, and whether those values may have a decimal part.
 */
public final class ServiceLimit {
    /**
     * Weight bounds are in kilograms. The expressAllow field names differ from the constructor's
     * shorter parameter names, but they map one to one in the same order.
     */
    private final float expressAllowMinWeight;
    private final float expressAllowMaxWeight;
    private final float expressAllowMinCodValue;
    private final float expressAllowMaxCodValue;
    private final float expressAllowMinInsuranceValue;
    private final float expressAllowMaxInsuranceValue;
    private final boolean decimalAllowed;

    /**
     * Arguments go min then max for weight, then COD, then insurance, and the decimal flag comes
     * last. Swapping two floats still compiles, so callers must keep this order.
     */
    public ServiceLimit(float minWeight, float maxWeight, float minCodValue, float maxCodValue,
                        float minInsuranceValue, float maxInsuranceValue, boolean decimalAllowed) {
        this.expressAllowMinWeight = minWeight;
        this.expressAllowMaxWeight = maxWeight;
        this.expressAllowMinCodValue = minCodValue;
        this.expressAllowMaxCodValue = maxCodValue;
        this.expressAllowMinInsuranceValue = minInsuranceValue;
        this.expressAllowMaxInsuranceValue = maxInsuranceValue;
        this.decimalAllowed = decimalAllowed;
    }

    public float getExpressAllowMinWeight() {
        return expressAllowMinWeight;
    }

    public float getExpressAllowMaxWeight() {
        return expressAllowMaxWeight;
    }

    public float getExpressAllowMinCodValue() {
        return expressAllowMinCodValue;
    }

    public float getExpressAllowMaxCodValue() {
        return expressAllowMaxCodValue;
    }

    public float getExpressAllowMinInsuranceValue() {
        return expressAllowMinInsuranceValue;
    }

    public float getExpressAllowMaxInsuranceValue() {
        return expressAllowMaxInsuranceValue;
    }

    public boolean isDecimalAllowed() {
        return decimalAllowed;
    }
}
