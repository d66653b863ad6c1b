/*
 * Wraps Android device queries and actions: phone dialing, permission checks, clipboard access,
 * device identifiers, connectivity and vibration. System services are looked up from the first
 * Context passed in and cached in public fields, so later calls reuse them whatever context they
 * receive. Most methods catch any exception, log it through getLogger and return a fallback such
 * as false, null or "unknown" instead of throwing.
 */
package app.kit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

public class DeviceInfo extends Kit {

    /**
     * These three fields are filled lazily by getClipboardManager, getConnectivityManager and
     * vibrate, and stay null until the first call that needs them.
     */
    public ClipboardManager clipboardManager;
    public ConnectivityManager connectivityManager;
    public Vibrator vibrator;

    public String getModel() {
        return Build.MODEL;
    }

    public void dial(Context context, String phone) {
        // Both branches below use this same tel: URI.
        String value = "tel:" + getEncoder().toSafeString(phone);
        // When CALL_PHONE is granted, ACTION_CALL places the call directly; otherwise ACTION_DIAL
        // only opens the dialer with the number filled in.
        if (hasPermissions(context, Manifest.permission.CALL_PHONE)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(value));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception error) {
                getLogger().logError(error);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(value));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception error) {
                getLogger().logError(error);
            }
        }
    }

    @SuppressWarnings("all")
    public boolean hasPermissions(Context context, String... permissions) {
        // needsPermissionCheck returns a constant true, so the loop always runs; with no
        // permissions passed it finds nothing denied and returns true.
        if (needsPermissionCheck()) {
            for (String permission : permissions) {
                // Stops at the first permission that is not granted, so one denial among several
                // makes the whole result false.
                if (PermissionChecker.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean copyToClipboard(Context context, CharSequence text) {
        try {
            ClipboardManager clipboardManager = getClipboardManager(context);
            // Stores the text as a plain-text clip with an empty label; a null manager throws here
            // and is reported as false.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", text));
            return true;
        } catch (Exception error) {
            getLogger().logError(error);
        }
        return false;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception error) {
            getLogger().logError(error);
        }
        // When the lookup fails or isEmpty reports the id as empty, the literal "unknown" is
        // returned instead.
        if (isEmpty(androidId)) {
            androidId = "unknown";
        }
        return androidId;
    }

    public ClipboardManager getClipboardManager(Context context) {
        // Cached after the first lookup, so the context given on that first call decides the
        // service used by all later calls.
        if (isNull(clipboardManager)) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return clipboardManager;
    }

    public CharSequence getClipboardText(Context context) {
        ClipboardManager clipboardManager = getClipboardManager(context);
        if (clipboardManager == null) {
            return null;
        }
        ClipData data = clipboardManager.getPrimaryClip();
        // No clip, or a clip without items, yields null; otherwise only the first item's text is
        // read, and that text can itself be null for non-text items.
        if (data == null || data.getItemCount() == 0) {
            return null;
        }
        return data.getItemAt(0).getText();
    }

    public ConnectivityManager getConnectivityManager(Context context) {
        if (isNull(connectivityManager)) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public String getSerialNumber(Context context) {
        String serial = null;
        try {
            // Before Android O the static Build.SERIAL field is read; from O on, Build.getSerial
            // is called only when READ_PHONE_STATE is granted, otherwise serial stays null and
            // falls through to "unknown".
            if (!isOreoOrLater()) {
                serial = Build.SERIAL;
            } else {
                if (hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                    serial = Build.getSerial();
                }
            }
        } catch (Exception error) {
            getLogger().logError(error);
        }
        if (isEmpty(serial)) {
            serial = "unknown";
        }
        return serial;
    }

    /**
     * This method and the two after it return a constant true, so any code gated on them,
     * including the loop in hasPermissions, always runs.
     */
    public boolean supportsRuntimePermissions() {
        return true;
    }

    public boolean needsPermissionCheck() {
        return true;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            // No active network gives a null NetworkInfo and therefore false; a null manager
            // throws and is also reported as false.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception error) {
            getLogger().logError(error);
        }
        return false;
    }

    public void vibrate(Context context, long millisecond) {
        try {
            // The Vibrator is fetched once and kept; if the service is unavailable, nothing
            // vibrates and no error is logged.
            if (isNull(vibrator)) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (notNull(vibrator)) {
                vibrator.vibrate(millisecond);
            }
        } catch (Exception error) {
            getLogger().logError(error);
        }
    }

}
