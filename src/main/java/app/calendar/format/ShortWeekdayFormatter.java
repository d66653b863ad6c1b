/*
 * Renders each weekday as its short display name, such as "Mon", in the default locale.
 */
package app.calendar.format;

import java.util.Locale;

import java.time.DayOfWeek;
import java.time.format.TextStyle;

public final class ShortWeekdayFormatter implements WeekdayFormatter {

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
