/*
 * Lays its children out as a vertical stack of pages, each sized to the width and height offered
 * to this view, and moves between pages with a Scroller animation. scrollToPage records the page
 * and starts a 1500 ms scroll to page times viewHeight. computeScroll then applies the scroller's
 * position on each frame until the scroll ends. currentPage is saved with the instance state and
 * applied again in onLayout, so a restored page appears without animation.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class HeadScollView extends FrameLayout {

    public Scroller scroller;
    public int viewWidth;
    public int viewHeight;
    public int currentPage = 0;

    /**
     * Bundle key for currentPage; the parent's own state is stored under "data".
     */
    public String saveKey = "currentPostion";

    public HeadScollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadScollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    /**
     * Reads measured widths, so it is only valid after the children are measured; with no children
     * it returns 0.
     */
    private int getMaxChildWidth() {
        int childCount = getChildCount();
        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getMeasuredWidth() > maxWidth)
                maxWidth = childView.getMeasuredWidth();
        }
        return maxWidth;
    }

    private int getTotleHeight() {
        int childCount = getChildCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            height += childView.getMeasuredHeight();
        }
        return height;
    }

    /**
     * page is not clamped to the child count; with viewHeight 800, page 2 targets y = 1600.
     */
    public void scrollToPage(int page) {
        currentPage = page;
        smoothScrollTo(0, page * viewHeight);
    }


    public void smoothScrollBy(int dx, int dy) {
        // Starts from the scroller's final position, not the current scroll, so a request made
        // mid-animation is measured from the previous target.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, 1500);
        invalidate();
    }

    public void smoothScrollTo(int fx, int fy) {
        // Turns the absolute target into a delta from that final position: a final Y of 800 and a
        // target of 1600 give dy 800.
        int dx = fx - scroller.getFinalX();
        int dy = fy - scroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    @Override
    public void computeScroll() {
        // True while the scroll is still running; postInvalidate requests another frame, which
        // calls this again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childTop = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child fills the whole viewport whatever its own measured size, with child i at
            // top i * viewHeight.
            childView.layout(0, childTop, viewWidth, childTop + viewHeight);
            childTop += viewHeight;
        }
        if (currentPage != 0) {
            // Any non-zero page restores the offset of that page.
            scrollTo(0, currentPage * viewHeight);
            // Keeping the scroller's final Y at this offset makes the next smoothScrollTo compute
            // its delta from here.
            scroller.setFinalY(currentPage * viewHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The offered sizes become the page size in any mode. The view's own height is the offered
        // height only in EXACTLY mode, and otherwise the sum of its children's heights; its width
        // is the offered width or the widest child, as the branches below choose.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        //设置每一个子类大小
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
        //设置自身大小
        if (widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST) {
            //宽、高都是wrap_content
            setMeasuredDimension(getMaxChildWidth(), getTotleHeight());
        } else if (heightModel != MeasureSpec.EXACTLY) {
            //宽度是具体值，高度是wrap_content
            setMeasuredDimension(viewWidth, getTotleHeight());
        } else if (widthModel == MeasureSpec.AT_MOST) {
            //宽度是wrap_content,高度是具体值
            setMeasuredDimension(getMaxChildWidth(), viewHeight);
        } else if (heightModel == MeasureSpec.EXACTLY) {
            //宽高都是具体值
            setMeasuredDimension(widthModel == MeasureSpec.EXACTLY ? viewWidth : getMaxChildWidth(), viewHeight);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", super.onSaveInstanceState());
        bundle.putInt(saveKey, currentPage);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type is ignored, including the parent's part.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("data"));
            currentPage = bundle.getInt(saveKey, -1);
        }
    }
}
