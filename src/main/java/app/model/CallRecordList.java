/*
 * One page of call records: the total count plus the records on this page, each deserialised by
 * Gson into the nested CallRecord.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CallRecordList {
    @SerializedName("total")
    private int total;

    @SerializedName("list")
    private List<CallRecord> list;

    public final List<CallRecord> getList() {
        return list;
    }

    public final int getTotal() {
        return total;
    }

    /**
     * Static nested class, so Gson can build records without an enclosing CallRecordList instance.
     */
    public static final class CallRecord {
        @SerializedName("targetPhone")
        private String targetPhone;

        /**
         * Duration and start time are boxed Long, so a record without them returns null, while
         * outboundDuration is a primitive long and reads 0 when absent.
         */
        @SerializedName("callDuration")
        private Long callDuration;

        /**
         * Boxed Boolean, so callers can see three states: connected, not connected, or not
         * reported (null).
         */
        @SerializedName("isGetThrough")
        private Boolean isGetThrough;

        /**
         * Starts as an empty string, so a record without a call type returns "" rather than null.
         */
        @SerializedName("callType")
        private String callType = "";

        @SerializedName("callStartTime")
        private Long callStartTime;

        @SerializedName("outboundDuration")
        private long outboundDuration;

        public final Long getCallDuration() {
            return callDuration;
        }

        public final Long getCallStartTime() {
            return callStartTime;
        }

        public final String getCallType() {
            return callType;
        }

        public final long getOutboundDuration() {
            return outboundDuration;
        }

        public final String getTargetPhone() {
            return targetPhone;
        }

        public final Boolean getIsGetThrough() {
            return isGetThrough;
        }
    }
}
