/*
 * Holds three printer icon drawable ids read from R when the class loads.
 */
package app.bluetooth;

import com.ixvoro.android.southeast.core.R;

public final class DrawableIds {
    public static int iconPrimary = R.drawable.ic_printer;
    public static int iconSecondary = R.drawable.ic_printer_secondary;
    public static int iconTertiary = R.drawable.ic_printer_tertiary;
}
