/*
 * A timestamped log event whose string fields are added through chainable addField calls.
 */
package logger;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

public class LogEntry {
    public String tag;
    public String category;
    public HashMap<String, Object> fields;
    public Date time;

    public LogEntry() {
        this.fields = new HashMap<>();
        this.time = new Date();
    }

    /**
     * Null or empty keys are skipped, null values become empty strings, and a repeated key
     * overwrites.
     */
    public LogEntry addField(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (value == null) {
                this.fields.put(key, "");
            } else {
                this.fields.put(key, value);
            }
        }
        return this;
    }
}
