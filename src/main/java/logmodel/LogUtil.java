package logmodel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import logger.LogEntry;
import store.StoredLog;

public class LogUtil {

    /**
     * The category names the log store and the tag the user the entry is grouped under at upload.
     */
    public static StoredLog toEntry(LogEntry item) {
        StoredLog entry = new StoredLog();
        entry.logStore = item.category;
        entry.userId = item.tag;
        entry.time = item.time;
        entry.data = new JSONObject(item.fields).toString();
        return entry;
    }

    public static List<StoredLog> toEntries(List<LogEntry> items) {
        List<StoredLog> entries = new ArrayList<>();
        for (LogEntry item : items) {
            entries.add(toEntry(item));
        }
        return entries;
    }
}
