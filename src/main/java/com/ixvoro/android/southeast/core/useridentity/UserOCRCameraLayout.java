package com.ixvoro.android.southeast.core.useridentity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel of the ID-card camera screen that holds the camera view.
 */
public class UserOCRCameraLayout extends FrameLayout {

    public UserOCRCameraLayout(Context context) {
        super(context);
    }

    public UserOCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserOCRCameraLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
