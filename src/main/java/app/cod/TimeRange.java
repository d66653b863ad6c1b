/*
 * Start and end time pair sent as JSON, together with the app name taken from AppPrefs when the
 * object is built.
 */
package app.cod;

import com.google.gson.annotations.SerializedName;

import app.core.AppPrefs;

import org.joda.time.DateTime;
public final class TimeRange {
    /**
     * The capitalized Java names do not reach the wire: the SerializedName values fix the JSON
     * keys as "endTime" and "startTime".
     */
    @SerializedName("endTime")
    private DateTime EndTime;
    @SerializedName("startTime")
    private DateTime StartTime;
    @SerializedName("dataSource")
    private String dataSource = AppPrefs.INSTANCE.getAppName();



    public final void setEndTime(DateTime endTime) {
        this.EndTime = endTime;
    }

    public final void setStartTime(DateTime startTime) {
        this.StartTime = startTime;
    }
}
