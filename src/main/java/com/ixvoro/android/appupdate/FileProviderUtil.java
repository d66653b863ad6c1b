/*
 * Provides content URIs for files under the app's ".fileprovider" authority, and calls
 * AppUpdater.initInBackground whenever the system creates this provider.
 */
package com.ixvoro.android.appupdate;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import update.AppUpdater;

public class FileProviderUtil extends FileProvider {
    @Override
    public boolean onCreate() {
        AppUpdater.initInBackground(getContext());
        return super.onCreate();
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority must match the one this provider is registered under, or getUriForFile
        // throws.
        String authority = context.getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
    }
}
