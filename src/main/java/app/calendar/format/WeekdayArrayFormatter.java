/*
 * Maps each DayOfWeek to one of exactly seven caller-supplied labels, with the array's size
 * checked when the formatter is built.
 */
package app.calendar.format;

import java.time.DayOfWeek;

public class WeekdayArrayFormatter implements WeekdayFormatter {

    public final CharSequence[] weekdayLabels;

    public WeekdayArrayFormatter(CharSequence[] weekdayLabels) {
        super();
        if (weekdayLabels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (weekdayLabels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.weekdayLabels = weekdayLabels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // getValue runs from 1 for Monday to 7 for Sunday, so the array must start at Monday;
        // SUNDAY gives index 6.
        return weekdayLabels[dayOfWeek.getValue() - 1];
    }
}
