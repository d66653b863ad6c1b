/*
 * One page of bill results as read from JSON: the total count and the BillDetail entries on this
 * page.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 借口输出结果格式
 */
public final class ResultList {
    @SerializedName("total")
    private int total;
    @SerializedName("list")
    private List<BillDetail> list;

    public final int getTotal() {
        return total;
    }
    public final List<BillDetail> getList() {
        return list;
    }
}
