package app.calendar.format;

import java.time.DayOfWeek;

public interface WeekdayFormatter {

    /**
     * The default shows short day names in the locale current at each call.
     */
    public static final WeekdayFormatter DEFAULT_WEEKDAY_FORMATTER = new ShortWeekdayFormatter();

    /**
     * Used to format text to show for each day name in calendar header
     *
     * @param dayOfWeek day of week to be formatted
     * @return a string to be shown to represent a week day
     */
    CharSequence format(DayOfWeek dayOfWeek);
}
