/*
 * Pull-to-refresh container that blocks every touch while a refresh runs. When a gesture turns
 * mainly sideways, it stops intercepting so a child can take the horizontal drag. downX, downY and
 * isBeingDragged carry state from the down case through the move cases of one gesture, and down,
 * up and cancel reset the flag.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SelfSwipeRefreshLayout extends SwipeRefreshLayout {
    public final int touchSlop;

    public float downY, downX;
    public boolean isBeingDragged;

    public SelfSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 刷新时，禁止操作
        if (isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is judged horizontal, the rest of it is left to the children.
                if (isBeingDragged) {
                    return false;
                }
                float moveY = event.getY();
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(moveY - downY);
                // Horizontal wins only past the system touch slop and when it beats vertical
                // travel, e.g. dx 30, dy 10, slop 8; otherwise the base class may still start a
                // pull.
                if (dx > touchSlop && dx > dy) {
                    isBeingDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setColorSchemeColors(int... colors) {
        super.setColorSchemeColors(colors);
    }
}
