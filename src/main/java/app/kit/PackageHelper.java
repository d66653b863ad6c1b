/*
 * Reads package and configuration data for the app, such as locale, package info, signing
 * signatures, label and version, and builds contexts that use a chosen locale. Lookups that go
 * through resolveContext treat a null context as the application context, and failures become a
 * logged fallback such as null, -1 or an empty string.
 */
package app.kit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Package helpers.
 */
public class PackageHelper extends Kit {

    public Locale getLocale(Context context) {
        Locale result = null;
        try {
            final Configuration configuration = context.getResources().getConfiguration();
            // When isSupported() is true the first entry of the locale list is used, otherwise the
            // older single locale field; a null context throws, which is caught and yields null.
            if (getDeviceInfo().isSupported()) {
                final LocaleList localeList = configuration.getLocales();
                result = localeList.get(0);
            } else {
                result = configuration.locale;
            }
        } catch (Exception e) {
            logError(e);
        }
        return result;
    }

    public PackageInfo getPackageInfo2(Context context) {
        try {
            // Flag 0 requests basic package info only, enough for version code and name.
            return resolveContext(context).getPackageManager().getPackageInfo(resolveContext(context).getPackageName(), 0);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public Signature getSignature(Context context) {
        Signature[] signatures = getSignatures(
                context
        );
        // Only the first signature is returned; null or an empty array gives null.
        return (isNull(signatures) || signatures.length == 0) ? null : signatures[0];
    }

    public Signature[] getSignatures(Context context) {
        try {
            String packageName = resolveContext(context).getPackageName();
            PackageManager pm = resolveContext(context).getPackageManager();
            // GET_SIGNATURES is required for packageInfo.signatures to be filled.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (notNull(packageInfo))
                return packageInfo.signatures;
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    /**
     * The application's label, or "" when it cannot be read.
     */
    public String getAppName(Context context) {
        try {
            Context appContext = resolveContext(context);
            return appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        } catch (Exception e) {
            logError(e);
            return "";
        }
    }

    public int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        // -1 marks a failed lookup.
        return isNull(packageInfo) ? -1 : packageInfo.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return isNull(packageInfo) ? "" : packageInfo.versionName;
    }

    public Context createLocalizedContext(Context context) {
        // The locale always comes from the application context, not from the context being
        // wrapped, so the returned context follows the app's current locale.
        Locale locale = getLocale(
                getAppContext()
        );
        return applyLocale(context, locale);
    }

    public Context applyLocale(Context context, Locale locale) {
        try {
            if (notNull(context) && notNull(locale)) {
                // The configuration is copied so the original context's resources are left
                // unchanged.
                Configuration newConfiguration = new Configuration(context.getResources().getConfiguration());
                newConfiguration.setLocale(locale);
                return context.createConfigurationContext(newConfiguration);
            }
        } catch (Exception e) {
            getLogger().logError(e);
        }
        // Null inputs or a failure return the given context unchanged.
        return context;
    }
}
