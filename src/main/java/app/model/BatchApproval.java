/*
 * Batch approval response: an overall approve flag plus the list of orders that failed, each with
 * a bill code and an error message filled by Gson.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BatchApproval {
    @SerializedName("approve")
    private boolean approve;

    @SerializedName("failOrders")
    private List<BatchApproval.FailedOrder> failOrders;

    public final boolean isApprove() {
        return approve;
    }

    public final List<BatchApproval.FailedOrder> getFailOrders() {
        return failOrders;
    }

    /**
     * Declared as a non-static inner class. From outside, only the error message can be read; the
     * bill code is filled by Gson but has no accessor.
     */
    public final class FailedOrder {
        @SerializedName("failBillCode")
        private String failBillCode;

        @SerializedName("errorMessage")
        private String errorMessage;

        public final String getErrorMessage() {
            return this.errorMessage;
        }


    }
}
