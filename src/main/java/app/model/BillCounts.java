/*
 * Gson-mapped set of four bill counters read through getters. Each starts at 0, so a counter
 * missing from the JSON stays 0 when Gson builds the instance through this class's implicit
 * no-argument constructor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class BillCounts {

    public final int getCount() {
        return this.count;
    }

    public final int getFailCount() {
        return this.failCount;
    }

    public final int getSuccessCount() {
        return this.successCount;
    }

    public final int getWaitCount() {
        return this.waitCount;
    }

    @SerializedName("failCount")
    private int failCount = 0;
    @SerializedName("successCount")
    private int successCount = 0;
    @SerializedName("waitCount")
    private int waitCount = 0;
    @SerializedName("count")
    private int count = 0;
}
