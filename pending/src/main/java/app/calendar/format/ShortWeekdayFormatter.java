package app.calendar.format;

import java.util.Locale;

import display.DisplayStyle;
import time.Weekday;

public final class ShortWeekdayFormatter implements WeekdayFormatter {

    @Override
    public CharSequence format(Weekday dayOfWeek) {
        // The locale is read on every call, so a locale change applies immediately.
        return dayOfWeek.getDisplayName(DisplayStyle.SHORT, Locale.getDefault());
    }
}
