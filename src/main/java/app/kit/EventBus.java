/*
 * Synchronously delivers named events with optional data maps to every listener in a shared list,
 * in list order.
 */
package app.kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Event broadcasting Module.
 */
public class EventBus extends Kit {
    public final ArrayList<EventListener> listeners = new ArrayList<>();

    public void dispatch(String name, Map<String, Object> data) {
        // Listeners run on the dispatching thread while the list is locked; a listener that adds
        // or removes listeners during onEvent makes the iteration throw.
        synchronized (listeners) {
            Event event = new Event(name, data);
            for (EventListener item : listeners) {
                item.onEvent(event);
            }
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public final String name;
        public final Map<String, Object> data;

        public Event(String name, Map<String, Object> data) {
            this.name = name;
            // Null data becomes an immutable empty map so handlers can read it without a null
            // check.
            this.data = null == data ? Collections.emptyMap() : data;
        }
    }
}
