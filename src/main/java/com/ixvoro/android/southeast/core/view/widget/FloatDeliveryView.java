/*
 * A ConstraintLayout with no behavior of its own: both constructors pass their arguments straight
 * through, so it lays out children exactly as ConstraintLayout does.
 */
package com.ixvoro.android.southeast.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatDeliveryView extends ConstraintLayout {
    public FloatDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatDeliveryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
