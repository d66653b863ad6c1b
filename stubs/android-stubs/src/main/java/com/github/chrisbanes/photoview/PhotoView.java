/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: a
 * zoomable ImageView in the real library; here a plain ImageView that layouts can declare.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
