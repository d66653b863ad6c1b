/*
 * The picked range lives in two LocalDate fields and an editingEnd flag, and every change ends in
 * refresh, which redraws both labels, colours the one being edited and moves the calendar to that
 * end's day. The calendar's date listener writes whichever end editingEnd names, so the label taps
 * only switch the flag. setTime presets both ends and returns editing to the start. Nothing
 * reaches the listener until confirm, which orders and checks the two dates.
 */
package app.bank.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ixvoro.android.southeast.core.R
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Bottom popup for choosing a date range. The start or end label picks which end the calendar
 * edits; in range mode choosing the start day moves on to the end day. Confirming reports the
 * first millisecond of the start day and the last of the end day (ends given the wrong way round
 * are swapped). With [pastOnly] no day after today can be chosen, and a positive [maxDays] refuses
 * longer ranges with a toast.
 */
class TimeChosePopupWindow @JvmOverloads constructor(
    private val context: Context,
    private val pastOnly: Boolean = true,
    private val maxDays: Int = 0
) : PopupWindow(context) {

    interface TimeChoseListener {
        fun timeChose(start: DateTime, end: DateTime)
    }

    /**
     * Adds nothing to TimeChoseListener; every setter takes the base type, so either kind can be
     * passed.
     */
    interface OnTimeChoseListener : TimeChoseListener

    private var listener: TimeChoseListener? = null
    /**
     * Read only when a start day is picked: true sends the next pick to the end.
     */
    private var rangeMode = false
    /**
     * False while the calendar edits the start, true while it edits the end; refresh colours the
     * labels and positions the calendar from it.
     */
    private var editingEnd = false
    private var start = LocalDate.now()
    private var end = LocalDate.now()
    private val view = LayoutInflater.from(context).inflate(R.layout.popup_time_chose, null)
    private val startText: TextView = view.findViewById(R.id.timeChoseStart)!!
    private val endText: TextView = view.findViewById(R.id.timeChoseEnd)!!
    private val calendar: CalendarView = view.findViewById(R.id.timeChoseCalendar)!!

    init {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.time_chose_background))
        // Set once at creation, so the limit stays at the moment the popup was built.
        if (pastOnly) calendar.maxDate = System.currentTimeMillis()
        calendar.setOnDateChangeListener { _, year, month, day ->
            val picked = LocalDate(year, month + 1, day)
            if (editingEnd) {
                end = picked
            } else {
                start = picked
                // Outside range mode this stays false, so every pick keeps replacing the start.
                editingEnd = rangeMode
            }
            refresh()
        }
        startText.setOnClickListener { editingEnd = false; refresh() }
        endText.setOnClickListener { editingEnd = true; refresh() }
        view.findViewById<TextView>(R.id.timeChoseCancel)!!.setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.timeChoseConfirm)!!.setOnClickListener { confirm() }
        refresh()
    }

    private fun refresh() {
        startText.text = start.toString(PATTERN)
        endText.text = end.toString(PATTERN)
        val on = ContextCompat.getColor(context, R.color.widgets_accent)
        val off = ContextCompat.getColor(context, R.color.widgets_text_secondary)
        startText.setTextColor(if (editingEnd) off else on)
        endText.setTextColor(if (editingEnd) on else off)
        // Clamped into the calendar's bounds because a preset end after today would lie past
        // maxDate under pastOnly; false and true are animate and center.
        calendar.setDate((if (editingEnd) end else start).toDate().time.coerceIn(calendar.minDate, calendar.maxDate), false, true)
    }

    private fun confirm() {
        // Ordering here rather than on each pick lets the ends be chosen in any order.
        val first = if (start.isAfter(end)) end else start
        val last = if (start.isAfter(end)) start else end
        // daysBetween counts whole days, so a one-day range is 0 and the first to the seventh of a
        // month is 6; with maxDays 6 that passes, but an eighth day fails.
        if (maxDays > 0 && Days.daysBetween(first, last).days > maxDays) {
            Toast.makeText(context, context.getString(R.string.time_chose_too_long, maxDays), Toast.LENGTH_SHORT).show()
            return
        }
        // The start of the next day minus one millisecond is the last instant of the end day in
        // the default zone.
        listener?.timeChose(first.toDateTimeAtStartOfDay(), last.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1))
        dismiss()
    }

    /** Presets both ends; a null end is today. The calendar opens on the start. */
    fun setTime(startTime: DateTime?, endTime: DateTime?) {
        // LocalDate(millis) keeps only the day in the default zone, dropping the time.
        start = if (startTime == null) LocalDate.now() else LocalDate(startTime.millis)
        end = if (endTime == null) LocalDate.now() else LocalDate(endTime.millis)
        editingEnd = false
        refresh()
    }

    /**
     * This and the other set methods below forward to setTime or setRangeMode unchanged.
     */
    fun setTimeRange(startTime: DateTime?, endTime: DateTime?) = setTime(startTime, endTime)

    fun setSelectedRange(startTime: DateTime?, endTime: DateTime?) = setTime(startTime, endTime)

    fun setTimes(startTime: DateTime?, endTime: DateTime?) = setTime(startTime, endTime)

    /**
     * Takes effect on the next start pick; an edit already on the end stays there.
     */
    fun setRangeMode(rangeMode: Boolean) {
        this.rangeMode = rangeMode
    }

    fun setRegionMode(regionMode: Boolean) = setRangeMode(regionMode)

    fun setTimeChoseListener(listener: TimeChoseListener) {
        this.listener = listener
    }

    fun setOnTimeChoseListener(listener: TimeChoseListener) = setTimeChoseListener(listener)

    fun setListener(listener: TimeChoseListener) = setTimeChoseListener(listener)

    private companion object {
        const val PATTERN = "yyyy-MM-dd"
    }
}
