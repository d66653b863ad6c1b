/*
 * Maps a pay-back summary of three totals, which Gson parses from JSON into float fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class PayBackSummary {

    /**
     * A float keeps about seven significant digits, so 12345678.9 is held as 12345679.0.
     */
    @SerializedName("allowPayBackAmount")
    private float allowPayBackAmount;

    @SerializedName("alreadyPayBackAmountTotal")
    private float alreadyPayBackAmountTotal;

    @SerializedName("creditAmountTotal")
    private float creditAmountTotal;

    public final float getAllowPayBackAmount() {
        return this.allowPayBackAmount;
    }

    public final float getAlreadyPayBackAmountTotal() {
        return this.alreadyPayBackAmountTotal;
    }

    public final float getCreditAmountTotal() {
        return this.creditAmountTotal;
    }
}
