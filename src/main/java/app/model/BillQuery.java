/*
 * Collects the filters and paging values for a bill search request; callers fill it through the
 * setters, and the JSON keys name each field in the request body.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;
public final class BillQuery {

    @SerializedName("codStatuses")
    private List<Integer> codStatuses;

    @SerializedName("condition")
    private String condition;

    @SerializedName("endTime")
    private DateTime endTime;

    @SerializedName("logisticsStatuses")
    private List<String> logisticsStatuses;

    /**
     * The paging fields are plain ints and stay 0 until set.
     */
    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("startTime")
    private DateTime startTime;

    @SerializedName("currentPage")
    private int currentPage;

    /**
     * Each setter keeps the reference it is given, so changing a list after passing it in also
     * changes this query.
     */
    public final void setCodStatuses(List<Integer> list) {
        this.codStatuses = list;
    }

    public final void setCondition(String str) {
        this.condition = str;
    }

    public final void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public final void setEndTime(DateTime dateTime) {
        this.endTime = dateTime;
    }

    public final void setLogisticsStatuses(List<String> list) {
        this.logisticsStatuses = list;
    }

    public final void setPageSize(int i) {
        this.pageSize = i;
    }

    public final void setStartTime(DateTime dateTime) {
        this.startTime = dateTime;
    }
}
