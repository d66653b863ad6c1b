/*
 * ViewPager that can switch off swiping and force the smooth-scroll choice of setCurrentItem(int).
 */
package com.ixvoro.android.kit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
  public Boolean smoothScroll;
  /**
   * When false, both touch methods return false, so swipes are neither intercepted nor handled.
   */
  public boolean scrollable = true;

  public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return scrollable && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return scrollable && super.onTouchEvent(ev);
  }

  @Override
  public void setCurrentItem(int item) {
    // A null smoothScroll keeps the pager's default behaviour; any other value is passed on, and
    // the null check also keeps the unboxing from failing.
    if (smoothScroll == null) {
      super.setCurrentItem(item);
    } else {
      setCurrentItem(item, smoothScroll);
    }
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }

  public void setSmoothScroll(Boolean smoothScroll) {
    this.smoothScroll = smoothScroll;
  }
}
