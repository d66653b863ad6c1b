/*
 * A text view that always reports itself as focused, so TextView's marquee scrolling, which runs
 * only for focused or selected text, can run without real focus.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 马跑
 */
public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
