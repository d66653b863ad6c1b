/*
 * Gson-mapped receipt record that exposes its business type and receipt number through getters.
 * Both stay null when the JSON omits them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ReceiptInfo {

    public final String getBusinessType() {
        return this.businessType;
    }

    @SerializedName("businessType")
    private String businessType;

    public final String getReceiptNo() {
        return this.receiptNo;
    }

    @SerializedName("receiptNo")
    private String receiptNo;
}
