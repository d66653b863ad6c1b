/*
 * Describes one bank as a Gson-mapped record of id, name, code and number list, with getters and
 * setters and a toString that yields the display name.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

public final class BankInfo {
    @SerializedName("bankId")
    private long bankId;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("code")
    private String code;
    @SerializedName("numberList")
    private String numberList;

    public final long getBankId() {
        return this.bankId;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getNumberList() {
        return this.numberList;
    }

    public final void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setNumberList(String numberList) {
        this.numberList = numberList;
    }

    /**
     * Returns the bank name so that anything rendering this object as text shows the name. A null
     * name becomes "" rather than the string "null".
     */
    @Override
    public String toString() {
        String bankName = this.bankName;
        return bankName != null ? bankName : "";
    }
}
