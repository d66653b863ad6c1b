/*
 * Read-only reference to a bill: data source, type, finance bill number and order id, all kept as
 * the strings Gson read from the JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class BillReference {
    @SerializedName("dataSource")
    private String dataSource;

    @SerializedName("type")
    private String type;

    @SerializedName("financeBillNo")
    private String financeBillNo;

    @SerializedName("orderId")
    private String orderId;

    public final String getDataSource() {
        return dataSource;
    }

    public final String getFinanceBillNo() {
        return financeBillNo;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getType() {
        return type;
    }

}
