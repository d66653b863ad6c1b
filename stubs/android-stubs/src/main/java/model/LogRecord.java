/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): one log
 * record, a time in epoch seconds and its key/value contents.
 */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogRecord {
    public int time;
    public final Map<String, String> contents = new LinkedHashMap<>();

    public void setTime(int time) {
        this.time = time;
    }

    public void addContent(String key, String value) {
        contents.put(key, value);
    }
}
