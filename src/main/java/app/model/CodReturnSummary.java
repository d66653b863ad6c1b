/*
 * Summary of COD money already returned, plus one TransferDetail per transfer in the list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cod返还信息总结
 */
public final class CodReturnSummary {
    /**
     * Gson matches this key exactly as written in the annotation; the getter exposes the value
     * under a differently spelled name.
     */
    @SerializedName("alreayReturnedCodCharge")
    private double alreayReturnedCodCharge;

    @SerializedName("list")
    private List<TransferDetail> details;

    public final double getAlreadyReturnedCodCharge() {
        return alreayReturnedCodCharge;
    }

    public final List<TransferDetail> getDetails() {
        return details;
    }

}
