/*
 * Point on a captcha image, serialized by its centre, with a transient hit box used for touch
 * tests.
 */
package app.verify;

import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;

public class ClickPoint {
    @SerializedName("centerX")
    public float centerX;
    @SerializedName("centerY")
    public float centerY;
    public transient RectF rect;

    public boolean contains(float x, float y) {
        return rect.contains(x, y);
    }

    /**
     * width is a half-side: centre (50, 50) and width 10 give 40..60 on both axes. Call this
     * before contains(), which reads rect.
     */
    public void setCenter(float centerX, float centerY, float width) {
        this.centerX = centerX;
        this.centerY = centerY;
        rect = new RectF(centerX - width, centerY - width, centerX + width, centerY + width);
    }
}
