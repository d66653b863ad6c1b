package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    /**
     * A date as the net monitor's date pickers write it ("2024-3-5") to epoch milliseconds at the
     * start of that day in the default time zone; 0 when the text is no such date.
     */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
