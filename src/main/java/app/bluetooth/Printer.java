/*
 * Contract for a printer: print returns LiveData carrying the resource back, and disconnect
 * releases the device.
 */
package app.bluetooth;

import androidx.lifecycle.LiveData;

public interface Printer {
    <T> LiveData<Resource<T>> print(Resource<T> data);
    void disconnect();
}
