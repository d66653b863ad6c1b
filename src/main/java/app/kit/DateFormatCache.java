/*
 * Formats dates with one SimpleDateFormat per pattern string. getFormat builds a pattern's
 * formatter on first use, in the default locale, and stores it in formatCache. formatDate reuses
 * that formatter, and a formatting failure is logged and yields null.
 */
package app.kit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DateFormatCache extends Kit {

    public final HashMap<String, SimpleDateFormat> formatCache = new HashMap<>();

    public String formatDate(String pattern, Date date) {
        try {
            return getFormat(pattern).format(date);
        } catch (Exception error) {
            getLogger().logError(error, pattern, date);
        }
        return null;
    }

    public SimpleDateFormat getFormat(String pattern) {
        SimpleDateFormat dateFormat = formatCache.get(pattern);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.put(pattern, dateFormat);
        }
        return dateFormat;
    }

}
