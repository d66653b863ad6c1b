/*
 * Request body for a paged bill search by bill code, payment-operation time window and sort order.
 * It is built with setters and serialized by Gson under the annotated keys. Its dataSource is
 * filled once, at construction, from AppPrefs and has no setter.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import app.core.AppPrefs;

import org.joda.time.DateTime;
public final class BillQuery {
    @SerializedName("billCode")
    private String billCode;
    @SerializedName("currentPage")
    private int currentPage;
    /**
     * Evaluated when each BillQuery is created, so a later change to the app name does not reach
     * objects already built.
     */
    @SerializedName("dataSource")
    private String dataSource = AppPrefs.INSTANCE.getAppName();
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Joda DateTime values. How they appear in JSON depends on the type adapters registered with
     * the Gson instance that serializes this object.
     */
    @SerializedName("payOperateTimeEnd")
    private DateTime payOperateTimeEnd;
    @SerializedName("payOperateTimeStart")
    private DateTime payOperateTimeStart;
    @SerializedName("sortDir")
    private String sortDir;
    @SerializedName("sortKey")
    private String sortKey;

    public final void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setPayOperateTimeEnd(DateTime payOperateTimeEnd) {
        this.payOperateTimeEnd = payOperateTimeEnd;
    }

    public final void setPayOperateTimeStart(DateTime payOperateTimeStart) {
        this.payOperateTimeStart = payOperateTimeStart;
    }

    public final void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public final void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
