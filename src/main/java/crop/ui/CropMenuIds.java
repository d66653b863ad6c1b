/*
 * Holds static, reassignable integer ids for the crop, rotate and done menu items.
 */
package crop.ui;

public final class CropMenuIds {
    // Resource ids.
    public static int cropMenuId = 2131296261;
    public static int rotateMenuId = 2131296262;
    public static int doneMenuId = 2131296264;
}
