/*
 * Holds string resource ids for messages and labels, read from R when the class loads.
 */
package app.bluetooth;

import com.ixvoro.android.southeast.core.R;

public final class StringIds {
    /**
     * Shown as a toast by BluetoothPrinter.print when three connection attempts fail.
     */
    public static int printerNotReady = R.string.printer_not_ready;
    public static int pleaseCheckAllItemNotSelected = R.string.message_please_check_all_item_not_selected;
    public static int imageNotFound = R.string.messageImageNotFound;
    public static int imageFailedToUpload = R.string.messageImageFailedToUpload;
    public static int cameraNotSupported = R.string.messageCameraNotSupported;
    public static int pleaseLoginManually = R.string.messagePleaseLoginManually;
    public static int logoDescription = R.string.description_logo;
    public static int search = R.string.search;
    public static int noItem = R.string.message_no_item;
}
