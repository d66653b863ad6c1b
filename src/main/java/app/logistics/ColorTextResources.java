/*
 * Gson model holding three int resource references, for text, color and description.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

public final class ColorTextResources {
    @SerializedName("colorRes")
    private int colorRes;
    @SerializedName("desRes")
    private int desRes;
    @SerializedName("textRes")
    private int textRes;

    /**
     * Arguments come in the order text, color, description, which differs from the field order, so
     * check call sites when passing values.
     */
    public ColorTextResources(int textRes, int colorRes, int desRes) {
        this.textRes=textRes;
        this.colorRes=colorRes;
        this.desRes=desRes;
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    public final int getDesRes() {
        return this.desRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
