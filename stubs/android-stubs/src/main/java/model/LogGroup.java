/*
 * Stand-in for the cloud log service's SDK (an outside service this build does not reach): the
 * records posted together under one topic and source.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    public final String topic;
    public final String source;
    public final List<LogRecord> records = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void addRecord(LogRecord record) {
        records.add(record);
    }
}
