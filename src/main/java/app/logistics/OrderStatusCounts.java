/*
 * Gson model for per-status order counts, extending AccountListResponse with the same type
 * parameter. Each of the ten counts is a read-only int filled from the JSON key in its annotation.
 * A key absent from the response leaves its count at 0.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import R.AccountListResponse;

public final class OrderStatusCounts<T> extends AccountListResponse<T> {
    @SerializedName("cancelledCount")
    private int cancelledCount;
    @SerializedName("createdCount")
    private int createdCount;
    /**
     * Serialized names such as "diliveryCount" and "problemPracelsCount" must match the JSON keys
     * letter for letter, so their spelling can only change together with the server response.
     */
    @SerializedName("diliveryCount")
    private int diliveryCount;
    @SerializedName("onTheWayCount")
    private int onTheWayCount;
    @SerializedName("partSignCount")
    private int partSignCount;
    @SerializedName("pickedUpCount")
    private int pickedUpCount;
    @SerializedName("problemPracelsCount")
    private int problemPracelsCount;
    @SerializedName("returnCount")
    private int returnCount;
    @SerializedName("returnSignCount")
    private int returnSignCount;
    @SerializedName("signCount")
    private int signCount;

    public final int getCancelledCount() {
        return this.cancelledCount;
    }

    public final int getCreatedCount() {
        return this.createdCount;
    }

    public final int getDiliveryCount() {
        return this.diliveryCount;
    }

    public final int getOnTheWayCount() {
        return this.onTheWayCount;
    }

    public final int getPartSignCount() {
        return this.partSignCount;
    }

    public final int getPickedUpCount() {
        return this.pickedUpCount;
    }

    public final int getProblemPracelsCount() {
        return this.problemPracelsCount;
    }

    public final int getReturnCount() {
        return this.returnCount;
    }

    public final int getReturnSignCount() {
        return this.returnSignCount;
    }

    public final int getSignCount() {
        return this.signCount;
    }
}
