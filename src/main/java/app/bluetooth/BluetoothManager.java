/*
 * Keeps one process-wide Bluetooth helper that scans for classic devices and owns at most one
 * printer connection. startScan turns the adapter on if needed, restarts discovery and publishes
 * bonded devices. discoveryReceiver reports discovery start and finish through stateData, and
 * reports each newly found non-LE device through devicesData. The shared devices list removes
 * duplicates across both paths. connect builds a Printer on first use and keeps returning it until
 * disconnect or clearConnection drops it.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.kit.Kit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BluetoothManager {
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public List<BluetoothDevice> devices = new ArrayList<>();
    public MutableLiveData<List<BluetoothDevice>> devicesData = new MutableLiveData<>();
    public MutableLiveData<Integer> stateData = new MutableLiveData<>();
    public Printer connection;
    public boolean receiverRegistered = false;
    public static BluetoothManager instance;

    /**
     * setValue requires the main thread, so the first getInstance call must come from it.
     */
    public BluetoothManager(Context context) {
        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        stateData.setValue(STATE_IDLE);
        registerReceiver(context);
    }

    /**
     * Only the first call's context matters; its application context is kept, never an activity.
     */
    public static BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context.getApplicationContext());
        }
        return instance;
    }

    public static Kit getApp() {
        return Kit.instance();
    }

    /**
     * Dropping the reference after closing makes the next connect build a fresh Printer.
     */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
            clearConnection();
        }
    }

    /**
     * The flag is cleared even if unregistering throws, so a later registerReceiver registers
     * again.
     */
    @SuppressLint("MissingPermission")
    public void unregisterReceiver() {
        try {
            if (this.context != null) {
                this.context.unregisterReceiver(discoveryReceiver);
            }
        } catch (Exception e) {
            getApp().getLogger().logError(e);
        }
        this.receiverRegistered = false;
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Can block the caller for about four seconds while enabling the adapter; any exception ends
     * the scan silently, but the same devicesData is still returned.
     */
    @SuppressLint("MissingPermission")
    public LiveData<List<BluetoothDevice>> startScan() {
        try {
            registerReceiver(context);
            devices.clear();
            if (!bluetoothAdapter.isEnabled()) {
                // At most two enable attempts, each followed by a two-second wait; the loop ends
                // early once the adapter is on or turning on.
                int i = 0;
                boolean now;
                do {
                    try {
                        i++;
                        bluetoothAdapter.enable();
                        Thread.sleep(2000);// 等待2秒
                    } catch (Exception e) {

                    }
                    now = bluetoothAdapter.isEnabled() || bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON;
                } while (!now && i < 2);
            }
            // Cancelling first makes startDiscovery begin a new discovery that reports its own
            // start and finish.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();
            Set<BluetoothDevice> set = bluetoothAdapter.getBondedDevices();
            if (set != null) {
                for (BluetoothDevice device : set) {
                    if (device != null
                            && device.getAddress() != null
                            && !devices.contains(device)) {
                        this.devices.add(device);
                    }
                }
            }
            // Observers get the full list here, unlike the one-device lists the receiver posts.
            devicesData.postValue(devices);
        } catch (Exception e) {
            // do nothing
        }
        return devicesData;
    }

    public LiveData<Integer> getStateLiveData() {
        return stateData;
    }

    /**
     * An existing connection is returned even for a different mac. Otherwise the encoder's text
     * checks on mac pick the class: Z3 first, then Peri, else a classic connection.
     */
    public Printer connect(String mac, String name, int type, SegmentRequest.ConnectionCallback callback) {
        getApp().getLogger().logDebug(mac,name);
        if (connection != null) {
            return connection;
        } else {
            if (getApp().getEncoder().containsText(mac,"Z3")) {
                connection = new BluetoothPrinter(context, mac, name);
            } else if (getApp().getEncoder().containsText(mac,"Peri")) {
                connection = new PeriConnection(context,mac,name,callback);
            } else {
                connection = new ClassicConnection(context, mac, name,callback);
            }
            return connection;
        }
    }

    public BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                stateData.postValue(STATE_LOADING);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                stateData.postValue(STATE_LOADED);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {// 搜索到一个设备
                BluetoothDevice tmp = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips devices already listed and LE-only devices; observers get a one-element
                // list with just the new device, while devices keeps the full set.
                if (tmp != null && tmp.getAddress() != null && !devices.contains(tmp)
                        && tmp.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                    // 只连接经典蓝牙
                    devicesData.postValue(Arrays.asList(tmp));
                    devices.add(tmp);
                }
            }
        }
    };

    /**
     * Values for stateData: idle from construction, loading while discovering, loaded when
     * discovery finishes.
     */
    private final static int STATE_LOADING = 1;
    private final static int STATE_LOADED = 2;
    private final static int STATE_IDLE = 0;

    public final void registerReceiver(Context context) {
        if (!receiverRegistered && context != null) {
            receiverRegistered = true;
            IntentFilter mIntentfilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            mIntentfilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            mIntentfilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            mIntentfilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // RECEIVER_EXPORTED exists only from API 33, so older versions use the overload
            // without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(discoveryReceiver, mIntentfilter,Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(discoveryReceiver, mIntentfilter);
            }
        }
    }

    public void clearConnection() {
        if (connection != null) {
            connection = null;
        }
    }
}
