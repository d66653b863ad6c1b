/*
 * Holds one bank account record that Gson maps to and from JSON through the SerializedName key on
 * each field. It has plain getters and setters and no logic or validation. Callers fill it either
 * by parsing a response or by calling the setters before serializing it back out. Only the
 * annotation values reach the JSON, so renaming a Java field leaves the wire format unchanged.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

public final class BankAccount {
    @SerializedName("bankAccount")
    private String bankAccount;
    @SerializedName("bankBranchName")
    private String bankBranchName;
    @SerializedName("bankNumber")
    private String bankNumber;
    /**
     * Boxed Long, so a missing or null bankProvinceId stays null after parsing, whereas the
     * primitive bankId below falls back to 0 when its key is absent.
     */
    @SerializedName("bankProvinceId")
    private Long bankProvinceId;
    @SerializedName("bankProvinceName")
    private String bankProvinceName;
    @SerializedName("bankId")
    private long bankId;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("code")
    private String code;
    /**
     * Integer rather than int, so a missing linked card can be told apart from a card id of 0.
     */
    @SerializedName("customerBankcardId")
    private Integer customerBankcardId;
    /**
     * Primitive int: an object parsed from JSON without an "id" key reports 0 here, not null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("numberList")
    private String numberList;
    @SerializedName("openAccount")
    private String openAccount;
    @SerializedName("openBankCode")
    private String openBankCode;

    public final String getBankAccount() {
        return this.bankAccount;
    }

    public final String getBankBranchName() {
        return this.bankBranchName;
    }

    public final String getBankNumber() {
        return this.bankNumber;
    }

    public final Long getBankProvinceId() {
        return this.bankProvinceId;
    }

    public final long getBankId() {
        return this.bankId;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final Integer getCustomerBankcardId() {
        return this.customerBankcardId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getOpenAccount() {
        return this.openAccount;
    }

    public final String getOpenBankCode() {
        return this.openBankCode;
    }

    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public final void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public final void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public final void setBankProvinceId(Long bankProvinceId) {
        this.bankProvinceId = bankProvinceId;
    }

    public final String getBankProvinceName() {
        return this.bankProvinceName;
    }

    public final void setBankProvinceName(String bankProvinceName) {
        this.bankProvinceName = bankProvinceName;
    }

    public final void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * This class has no getters for code and numberList. Gson still writes them out on
     * serialization because it reads the fields directly.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setNumberList(String numberList) {
        this.numberList = numberList;
    }

    public final void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public final void setOpenBankCode(String openBankCode) {
        this.openBankCode = openBankCode;
    }
}
