/*
 * Maps one page of COD waybills read from JSON, along with the total count and the summed COD and
 * paid amounts that come beside the list.
 */
package app.model;

import app.cod.WaybillDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CodBillPage {

    /**
     * The JSON key is "list"; only the Java name differs, and getCodBillList() returns null when
     * the key is absent.
     */
    @SerializedName("list")
    private List<WaybillDetail> codBillList;

    @SerializedName("codPaidAmount")
    private double codPaidAmount;

    @SerializedName("total")
    private int total;

    @SerializedName("totalCodAmount")
    private double totalCodAmount;

    public final List<app.cod.WaybillDetail> getCodBillList() {
        return this.codBillList;
    }

    public final double getCodPaidAmount() {
        return this.codPaidAmount;
    }

    public final int getTotal() {
        return this.total;
    }

    public final double getTotalCodAmount() {
        return this.totalCodAmount;
    }
}
