/*
 * Request body for a paged order search over an order-creation time window, serialized by Gson.
 * Only dateType and the two time bounds can be changed; currentPage stays 1 and pageSize stays 31
 * as initialized here.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

public final class OrderQuery {
    @SerializedName("currentPage")
    private Integer currentPage = 1;
    @SerializedName("dateType")
    private int dateType = 1;
    /**
     * Unset bounds remain null and, under Gson's default settings, are left out of the request.
     */
    @SerializedName("orderCreatedTimeFrom")
    private Long orderCreatedTimeFrom;
    @SerializedName("orderCreatedTimeTo")
    private Long orderCreatedTimeTo;
    @SerializedName("pageSize")
    private Integer pageSize = 31;



    public final void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public final void setOrderCreatedTimeFrom(Long orderCreatedTimeFrom) {
        this.orderCreatedTimeFrom = orderCreatedTimeFrom;
    }

    public final void setOrderCreatedTimeTo(Long orderCreatedTimeTo) {
        this.orderCreatedTimeTo = orderCreatedTimeTo;
    }
}
