/*
 * Request body for a paged search of charge bills. It filters by bill number, a list of status
 * codes, an order-creation time window and order type, and is built through setters and serialized
 * by Gson. The defaults set here apply to any instance made with new and are sent unless a setter
 * replaces them.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChargeBillQuery {
    @SerializedName("billNo")
    private String billNo;
    /**
     * Stays null unless set. Under Gson's default settings a null list is omitted from the request
     * rather than sent as an empty array.
     */
    @SerializedName("chargeBillStatusList")
    private List<Integer> chargeBillStatusList;
    /**
     * Boxed, so a caller can pass null to setCurrentPage or setPageSize. With Gson's default
     * settings the key then drops out of the request.
     */
    @SerializedName("currentPage")
    private Integer currentPage = 1;
    @SerializedName("dateType")
    private int dateType = 1;
    /**
     * The time bounds are boxed Longs, so either end can be left unset and omitted from the JSON.
     */
    @SerializedName("orderCreatedTimeFrom")
    private Long orderCreatedTimeFrom;
    @SerializedName("orderCreatedTimeTo")
    private Long orderCreatedTimeTo;
    @SerializedName("orderType")
    private int orderType;
    @SerializedName("pageSize")
    private Integer pageSize = 31;



    public final void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public final void setChargeBillStatusList(List<Integer> chargeBillStatusList) {
        this.chargeBillStatusList = chargeBillStatusList;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public final void setOrderCreatedTimeFrom(Long orderCreatedTimeFrom) {
        this.orderCreatedTimeFrom = orderCreatedTimeFrom;
    }

    public final void setOrderCreatedTimeTo(Long orderCreatedTimeTo) {
        this.orderCreatedTimeTo = orderCreatedTimeTo;
    }

    public final void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
