/*
 * Holds three layout ids, read from R when the class loads.
 */
package app.bluetooth;

import com.ixvoro.android.southeast.core.R;

public final class LayoutIds {
    public static int layoutMain = R.layout.main;
    public static int layoutItem = R.layout.item;
    public static int layoutDialog = R.layout.dialog;
}
