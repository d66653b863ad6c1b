/*
 * Formats a CalendarDay as a standalone full month name followed by a four-digit year, using "LLLL
 * yyyy" by default or any DateFormat the caller passes in.
 */
package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class MonthYearFormatter implements DayLabelFormatter {

    public final DateFormat formatter;

    public MonthYearFormatter() {
        this(new SimpleDateFormat("LLLL yyyy"));
    }

    public MonthYearFormatter(DateFormat formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
