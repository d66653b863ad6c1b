package app.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
/**
 * One COD transfer inside CodReturnSummary: the parcel count, the transfer date as a Joda
 * DateTime, and the total COD amount.
 */
public final class TransferDetail {
    @SerializedName("sumOfParcels")
    private int sumOfParcels;

    @SerializedName("transferDate")
    private DateTime transferDate;

    @SerializedName("totalCodAmount")
    private double totalCodAmount;

    public final int getSumOfParcels() {
        return sumOfParcels;
    }

    public final double getTotalCodAmount() {
        return totalCodAmount;
    }

    public final DateTime getTransferDate() {
        return transferDate;
    }

}
