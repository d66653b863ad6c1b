/*
 * Gson-mapped group of bill items for a single day, carrying the day number, a creation timestamp,
 * a date string and the BillItem list.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DayBills {
    @SerializedName("day")
    private int day;
    /**
     * Starts at 0 rather than null, so getOrderCreatedDate yields 0 when the key is absent. An
     * explicit JSON null still sets it to null.
     */
    @SerializedName("orderCreatedDate")
    private Long orderCreatedDate = 0L;
    @SerializedName("strCreatedDate")
    private String strCreatedDate;
    @SerializedName("vos")
    private List<BillItem> vos;

    public final int getDay() {
        return this.day;
    }

    public final Long getOrderCreatedDate() {
        return this.orderCreatedDate;
    }

    public final List<BillItem> getVos() {
        return this.vos;
    }
}
