package app.calendar.format;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Locale;

import display.DatePatternFormatter;

public class DayTitleFormatter implements DayTitleFormatterContract {

    public final DatePatternFormatter formatter;

    public DayTitleFormatter() {
        // Pattern "d" prints the unpadded day of month, e.g. 5; the locale is fixed at
        // construction.
        this(DatePatternFormatter.ofPattern("d", Locale.getDefault()));
    }

    public DayTitleFormatter(@NonNull DatePatternFormatter formatter) {
        this.formatter = formatter;
    }

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
