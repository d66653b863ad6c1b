/*
 * Holds one bill's amounts, dates and settlement and sign-off labels as parsed from JSON by Gson,
 * which writes the private fields by reflection under each @SerializedName key, so the class needs
 * neither setters nor a constructor. Callers read values back through the getters, and nothing in
 * the class changes them after parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class BillDetail {

    /**
     * The annotation string, not the Java field name, must match the JSON key; a key the server
     * omits leaves the field at its Java default, which is 0 for numbers and null for strings.
     */
    @SerializedName("allowPayBackAmount")
    private double allowPayBackAmount;

    @SerializedName("alreadyPayBackAmount")
    private double alreadyPayBackAmount;

    @SerializedName("billCode")
    private String billCode;

    @SerializedName("codValue")
    private double codValue;

    @SerializedName("creditAmount")
    private double creditAmount;

    @SerializedName("creditSendDate")
    private long creditSendDate;

    @SerializedName("freezeAmount")
    private double freezeAmount;

    @SerializedName("sbhSettleStatus")
    private String sbhSettleStatus;

    @SerializedName("sbhSettleStatusName")
    private String sbhSettleStatusName;

    @SerializedName("signDate")
    private long signDate;

    @SerializedName("signSubStateId")
    private long signSubStateId;

    @SerializedName("signSubStateName")
    private String signSubStateName;


    public final double getAlreadyPayBackAmount() {
        return this.alreadyPayBackAmount;
    }

    public final String getBillCode() {
        return this.billCode;
    }

    public final double getCodValue() {
        return this.codValue;
    }

    public final double getCreditAmount() {
        return this.creditAmount;
    }

    public final long getCreditSendDate() {
        return this.creditSendDate;
    }

    public final double getFreezeAmount() {
        return this.freezeAmount;
    }

    public final String getSbhSettleStatusName() {
        return this.sbhSettleStatusName;
    }

    public final long getSignDate() {
        return this.signDate;
    }

    public final String getSignSubStateName() {
        return this.signSubStateName;
    }

}
