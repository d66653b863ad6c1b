package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Adapter and ACL events registered by PrinterDriver.registerReceivers(). Adapter on is
 * onReady, adapter off is onError. ACL events count only for the connected printer's address.
 * A link that drops without disconnect() is closed here, so isConnected() reads false and the
 * next print connects again.
 */
public class StateReceiver extends BroadcastReceiver {
	public final PrinterDriver driver;

	public StateReceiver(PrinterDriver d){driver = d;}

	@Override
	public void onReceive(Context context, Intent intent){
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			if (state == BluetoothAdapter.STATE_ON) {driver.onReady();}
			if (state == BluetoothAdapter.STATE_OFF) {driver.onError();}
			return;
		}
		BluetoothConnection connection = PrinterDriver.getConnection(driver);
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (device == null || !device.getAddress().equals(connection.mmKitAddress)) {return;}
		if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
			driver.onConnected();
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			if (!PrinterDriver.isDisconnecting(driver)) {connection.disconnect();}
			PrinterDriver.setDisconnecting(driver, false);
			driver.onDisconnected();
		}
	}
}
