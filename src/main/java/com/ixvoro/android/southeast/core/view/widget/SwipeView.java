/*
 * Swipe-to-reveal row: child 0 fills the view and child 1, the menu, sits just past its right
 * edge, so scrolling left by up to the menu width reveals it. onInterceptTouchEvent claims a
 * horizontal drag and onTouchEvent follows it. On release, a Scroller stepped by computeScroll
 * snaps the row open or shut. The static openedView records the row last snapped open, so a
 * touch-down on another row closes it.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SwipeView extends FrameLayout {
    /**
     * Shared by every instance; set when a row snaps open and cleared only in
     * onDetachedFromWindow.
     */
    public static SwipeView openedView;

    public OnSwipeListener listener;
    public Scroller scroller = new Scroller(getContext());
    public int menuWidth;
    public int startX, currentX;
    public boolean isOpen;

    public interface OnSwipeListener {
        void onSwipeStart();
    }

    public float downRawX;
    public float downRawY;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Needs at least two children; the menu starts at x = width, so a positive scrollX reveals
        // it.
        View contentVIew = getChildAt(0);
        View menuView = getChildAt(1);
        int height = b - t;
        int width = r - l;
        contentVIew.layout(0, 0, width, height);
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getX();
                downRawY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downRawX - event.getX();
                float dy = downRawY - event.getY();
                // A mostly sideways move asks the parent, such as a vertical list, not to
                // intercept the rest of the gesture.
                if (Math.abs(dx) > Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                if (openedView != null && openedView != this) {
                    openedView.close();
                }
                // Cached at each touch-down; it bounds the scroll range in onTouchEvent.
                menuWidth = getChildAt(1).getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getRawX();
                // More than 10 px of horizontal travel in either direction claims the gesture.
                if (Math.abs(currentX - startX) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while an open or close animation is still running.
        if (!scroller.isFinished()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getRawX();
                int dx = currentX - startX;
                // An open row starts the drag from offset menuWidth. With menuWidth 200, a closed
                // row dragged 80 px left scrolls to 80. An open row dragged 50 px right gives
                // 50-200 = -150, negated to 150.
                if (isOpen) {
                    dx -= menuWidth;
                }
                dx = -dx;
                // Offsets past menuWidth are clamped to it, and negative ones to 0.
                if (dx <= menuWidth) {
                    scrollTo(dx, 0);
                } else if (Math.abs(getScrollX()) < menuWidth) {
                    scrollTo(menuWidth, 0);
                }
                if (getScrollX() <= 0) {
                    scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps open at half the menu or more, e.g. scrollX 100 with menuWidth 200; only
                // opening notifies the listener.
                if (getScrollX() >= menuWidth / 2) {
                    if (listener != null) {
                        listener.onSwipeStart();
                    }
                    isOpen = true;
                    openedView = this;
                    animateScrollTo(menuWidth);
                } else {
                    isOpen = false;
                    animateScrollTo(0);
                }
                break;
        }
        // Always true, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * The parameter is the target scroll x; the Scroller runs 200 ms from the current offset, and
     * invalidate starts the computeScroll loop.
     */
    public final void animateScrollTo(int menuWidth) {
        int startX = getScrollX();
        int dx = menuWidth - startX;
        scroller.startScroll(startX, 0, dx, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's position and schedules another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public final void close() {
        animateScrollTo(0);
        isOpen = false;
    }

    public void reset() {
        // Unlike close, stops any running animation and jumps to the closed position at once.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        isOpen = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes whichever row is open, even another one, but drops the static reference only when
        // it points at this view.
        if (openedView != null) {
            openedView.close();
        }
        if (openedView == this) {
            openedView = null;
        }
    }
}
