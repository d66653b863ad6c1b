/*
 * Builds a month-and-year title from caller-supplied month labels. The day's month selects the
 * label, then a space and the year are appended in a SpannableStringBuilder, so any spans on the
 * label carry through.
 */
package app.calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class LabelledDayFormatter implements DayLabelFormatter {

    public final CharSequence[] dayLabels;

    public LabelledDayFormatter(CharSequence[] dayLabels) {
        if (dayLabels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Twelve entries cover every month index; any entries past the twelfth are never read.
        if (dayLabels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.dayLabels = dayLabels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // CalendarDay months run from 0 (January) to 11, so the month is the index.
        return new SpannableStringBuilder().append(dayLabels[day.getMonth()])
                .append(" ")
                .append(String.valueOf(day.getYear()));
    }
}
