package app.calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class LabelledDayFormatter implements DayLabelFormatter {

    public final CharSequence[] dayLabels;

    public LabelledDayFormatter(CharSequence[] dayLabels) {
        if (dayLabels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // One label per month is required; labels beyond twelve are accepted but never read.
        if (dayLabels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.dayLabels = dayLabels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // Month 1 reads index 0 and month 12 reads index 11.
        return new SpannableStringBuilder().append(dayLabels[day.getMonth() - 1])
                .append(" ")
                .append(String.valueOf(day.getYear()));
    }
}
