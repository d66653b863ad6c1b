/*
 * Forwards lifecycle and input events to a BestFragment delegate that holds the screen's
 * behaviour. onCreate finds the delegate, or builds one through LogFragment, and finishes the
 * activity when neither exists. Back and key events reach the delegate first, and the default
 * handling runs only when the delegate does not consume them.
 */
package com.ixvoro.android.kit.view;

import app.kit.Kit;

import app.view.event.BestFragment;

import debug.logging.LogFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BestActivity extends AppCompatActivity {

  /**
   * Null only when onCreate found no delegate; every forwarding method checks for that.
   */
  public BestFragment delegate;

  @Override
  public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // Carries the base context's locales, already set by attachBaseContext, into the override: the
    // whole list when isSupported() is true, otherwise a clone of the single locale.
    if (overrideConfiguration != null) {
      Configuration rsConfig = this.getBaseContext().getResources().getConfiguration();
      if (Kit.instance().getDeviceInfo().isSupported()) {
        overrideConfiguration.setLocales(rsConfig.getLocales());
      } else {
        overrideConfiguration.setLocale(rsConfig.locale == null ? null : (Locale) rsConfig.locale.clone());
      }
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(Kit.instance().getPackageHelper().createLocalizedContext(newBase));
  }

  /**
   * 寻找视图代理
   *
   * @return 查找到的代理，注意可能为 null
   */
  public BestFragment findDelegate() {
    return BestFragment.get(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (delegate != null) delegate.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    if (delegate == null || !delegate.onBackPressed()) super.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    delegate = findDelegate();
    if (delegate == null) delegate = LogFragment.createFromActivity(this);
    if (delegate == null) {
      // super.onCreate still runs before finish, since the framework requires it in every
      // onCreate.
      super.onCreate(savedInstanceState);
      finish();
    } else {
      // attach must come before super.onCreate and addView after it. The saved state stays out,
      // so the fragment manager builds no empty copy of the delegate that addView re-adds.
      delegate.attach(this);
      super.onCreate(null);
      delegate.addView(this);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Short-circuit: the default handler runs only when the delegate is absent or returns false.
    return (delegate != null && delegate.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (delegate != null) delegate.onNewIntent(intent);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Routes the up arrow through onBackPressed so the delegate can intercept it too.
    onBackPressed();
    return true;
  }
}
