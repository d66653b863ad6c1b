/*
 * Stand-in for CropImageView of Android-Image-Cropper (com.theartofdev.edmodo), which no registry
 * here serves: an image cropping view in the real library; here an empty FrameLayout that layouts
 * can declare.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
