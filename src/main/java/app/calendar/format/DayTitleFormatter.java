/*
 * Formats a CalendarDay as its day-of-month number through a DateFormat that callers may supply;
 * the default uses the pattern "d" in the default locale, so the fifth day renders as "5".
 */
package app.calendar.format;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DayTitleFormatter implements DayTitleFormatterContract {

    public final DateFormat formatter;

    public DayTitleFormatter() {
        this(new SimpleDateFormat("d", Locale.getDefault()));
    }

    public DayTitleFormatter(@NonNull DateFormat formatter) {
        this.formatter = formatter;
    }

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
