/*
 * FileProvider that builds content URIs under the authority packageName + ".BestProvider" and
 * initializes Kit when the provider is created, which happens before the Application's onCreate.
 */
package com.ixvoro.android.kit.view;

import app.kit.Kit;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class BestProvider extends FileProvider {
  public static String getAuthority(Context context) {
    return context.getPackageName().concat(".BestProvider");
  }

  public static Uri getFileUri(Context context, File file) {
    return FileProvider.getUriForFile(context, getAuthority(context), file);
  }

  @Override
  public boolean onCreate() {
    Kit.init(getContext());
    return super.onCreate();
  }
}
