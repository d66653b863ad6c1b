/*
 * Describes a delivery slot as whole hours on a day counted from today, and turns it into display
 * text, UTC instants and a weekend check. Each date method reads the current clock in the default
 * time zone, sets the hour and then moves forward by dayOffset days, so the results depend on when
 * the method is called.
 */
package app.model

import app.core.BaseApplication
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import w0.TimeRangeProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DeliveryTimeSlot(val dayOffset: Int, var startHour: Int, var endHour: Int) :
    TimeRangeProvider {

    /**
     * With startHour 9 and endHour 12, getTimeRange yields "9:00-12:00"; the hours are not
     * zero-padded.
     */
    private val timeRangeFormat = "%d:00-%d:00"
    private val dateTimeFormat = "yyyy-MM-dd HH:mm"
    private val timeFormat = "HH:mm"

    override fun getTimeRange(): String {
        return String.format(timeRangeFormat, startHour, endHour)
    }

    //00:00
    fun getEndTimeText() = Calendar.getInstance().apply {
        time = Date()
        set(Calendar.HOUR_OF_DAY, endHour)
        set(Calendar.MINUTE, 0)
        // Seconds and milliseconds keep the current clock values here, but the HH:mm format hides
        // them.
        add(Calendar.DATE, dayOffset)
    }.time.let {
        SimpleDateFormat(timeFormat).format(it)
    }

    // 预约的结束时间
    fun getEndTime() = Calendar.getInstance().apply {
        timeZone = TimeZone.getDefault()
        time = Date()
        set(Calendar.HOUR_OF_DAY, endHour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.DATE, dayOffset)
    }.let {
        // The instant stays the same and only the DateTime's zone becomes UTC, so 18:00 local time
        // on UTC+7 becomes 11:00Z.
        DateTime(it.timeInMillis).toDateTime(DateTimeZone.UTC)
    }

    // yyyy-MM-dd HH:mm
    fun getStartDateTimeText() = Calendar.getInstance().apply {
        time = Date()
        set(Calendar.HOUR_OF_DAY, startHour)
        set(Calendar.MINUTE, 0)
        add(Calendar.DATE, dayOffset)
    }.time.let {
        SimpleDateFormat(dateTimeFormat).format(it)
    }

    // 预约的开始时间
    fun getStartTime() = Calendar.getInstance().apply {
        timeZone = TimeZone.getDefault()
        time = Date()
        set(Calendar.HOUR_OF_DAY, startHour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // With dayOffset 1 and startHour 9, this gives tomorrow at 09:00:00.000 local time.
        add(Calendar.DATE, dayOffset)
    }.let {
        DateTime(it.timeInMillis).toDateTime(DateTimeZone.UTC)
    }

    // 周末
    fun isWeekendDay(): Boolean {
        var weekend = false
        Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            time = Date()
            add(Calendar.DATE, dayOffset)
        }.let {
            when {
                // Vietnam and Malaysia users count only Sunday as weekend; all other users count
                // both Saturday and Sunday.
                BaseApplication.getInstance().isVietnamUser()
                        || BaseApplication.getInstance().isMalaysiaUser() -> {
                    weekend = moreThanSunday(it)
                }
                else -> {
                    weekend = moreThanSaturday(it) || it.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                }
            }
        }
        return weekend
    }

    /**
     * Is true only when the given day is a Sunday.
     */
    private fun moreThanSunday(day: Calendar): Boolean {
        val nowDay: Int = day.get(Calendar.DAY_OF_WEEK)
        return when (nowDay == Calendar.SUNDAY) {
            true -> {
                true
            }
            false -> {
                false
            }
        }
    }

    /**
     * Is true only when the given day is a Saturday.
     */
    private fun moreThanSaturday(day: Calendar): Boolean {
        val nowDay: Int = day.get(Calendar.DAY_OF_WEEK)
        return when (nowDay == Calendar.SATURDAY) {
            true -> {
                true
            }
            false -> {
                false
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 1
    }
}
