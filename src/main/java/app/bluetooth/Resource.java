/*
 * Wraps the data to print together with a per-item result map that BluetoothPrinter fills.
 */
package app.bluetooth;

import androidx.collection.ArrayMap;

public class Resource<T> {
    public T data;

    /**
     * Keys are the printed items: true when drawn, false when drawing threw, no entry when not
     * tried.
     */
    public ArrayMap<Object, Boolean> statusByItem = new ArrayMap<>();

    public String label;

    public Resource(T d) {
        data = d;
    }

    public ArrayMap<Object, Boolean> getStatusMap() {
        return statusByItem;
    }
}
