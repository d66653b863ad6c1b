package app.calendar.format;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayTitleFormatterContract {

    /**
     * A shared default built once at class load, using the default locale current at that time.
     */
    public static final DayTitleFormatterContract DEFAULT_TITLE_FORMATTER = new DayTitleFormatter();

    /**
     * Formats the text shown for a single day.
     *
     * @param day day to be formatted
     * @return the text shown for the day
     */
    @NonNull
    String format(@NonNull CalendarDay day);
}
