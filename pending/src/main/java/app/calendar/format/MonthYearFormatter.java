package app.calendar.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import display.DatePatternFormatter;

public class MonthYearFormatter implements DayLabelFormatter {

    public final DatePatternFormatter formatter;

    public MonthYearFormatter() {
        // LLLL is the standalone full month name, which some languages spell differently from
        // MMMM.
        this(DatePatternFormatter.ofPattern("LLLL yyyy"));
    }

    public MonthYearFormatter(DatePatternFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
