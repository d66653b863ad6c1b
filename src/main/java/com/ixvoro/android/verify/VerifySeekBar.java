/*
 * Restricts a seek bar so that only touches near the thumb can move it, and notifies the listener
 * when a touch ends away from the thumb.
 */
package com.ixvoro.android.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerifySeekBar extends AppCompatSeekBar {

    public OnSeekBarChangeListener changeListener;

    public VerifySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int drawableWidth = getThumb().getBounds().left;
        int drawableWidth1 = getThumb().getBounds().right;
        int touchX = (int) event.getX();
        if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            // Accepts x within the thumb bounds plus 10 px on each side; a thumb with left 100 and
            // right 140 accepts 90 to 150.
            if (touchX >= drawableWidth - 10 && touchX <= drawableWidth1 + 10) {
                return super.dispatchTouchEvent(event);
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (changeListener != null && getProgress() > 0) {
                        changeListener.onStopTrackingTouch(this);
                    }
                }
                // Returning false for an ACTION_DOWN away from the thumb means no later events of
                // that gesture reach this view.
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        changeListener = l;
    }
}
