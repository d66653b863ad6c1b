package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayLabelFormatter {

    /**
     * The default title is the full month name followed by the year.
     */
    public static final DayLabelFormatter DEFAULT_LABEL_FORMATTER = new MonthYearFormatter();

    /**
     * Formats the title text for the month and year of a day.
     *
     * @param day day to be formatted
     * @return the title text
     */
    CharSequence format(CalendarDay day);
}
