/*
 * Animates a crop overlay and an ImageView from one captured state to another over 300 ms on an
 * accelerate-decelerate curve. A caller records the start with setStartState, changes the overlay
 * window and the image matrix, records the end with setEndState, and then starts the animation on
 * a view. Each frame blends the window rectangle, the eight crop point values and the nine matrix
 * values in a straight line, writes them back into the overlay and the image view, and redraws
 * both.
 */
package crop.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropImageAnimation extends Animation implements Animation.AnimationListener {
    public final CropOverlayView cropOverlay;
    public final ImageView imageView;
    public final float[] startCropPoints = new float[8];
    public final float[] endCropPoints = new float[8];
    public final RectF startWindowRect = new RectF();
    public final RectF endWindowRect = new RectF();
    public final float[] startMatrixValues = new float[9];
    public final float[] endMatrixValues = new float[9];
    public final RectF currentWindowRect = new RectF();
    public final float[] currentCropPoints = new float[8];
    public final float[] currentMatrixValues = new float[9];

    public CropImageAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        this.setDuration(300L);
        this.setFillAfter(true);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        // Registering itself as the listener lets onAnimationEnd detach the animation from the
        // image view when it finishes.
        this.setAnimationListener(this);
    }

    public void setStartState(float[] points, Matrix matrix) {
        // reset rewinds the animation so it can run again, so setStartState must come before
        // setEndState, which does no reset.
        this.reset();
        // points must hold at least 8 values, or arraycopy throws.
        System.arraycopy(points, 0, this.startCropPoints, 0, 8);
        this.startWindowRect.set(this.cropOverlay.getCropWindowRect());
        matrix.getValues(this.startMatrixValues);
    }

    public void setEndState(float[] points, Matrix matrix) {
        System.arraycopy(points, 0, this.endCropPoints, 0, 8);
        // The window rect is read from the overlay when this is called, so the overlay must
        // already show the end window by then.
        this.endWindowRect.set(this.cropOverlay.getCropWindowRect());
        matrix.getValues(this.endMatrixValues);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Each edge moves in a straight line: a left edge going from 10 to 50 sits at 10 + 40 *
        // 0.5 = 30 when interpolatedTime is 0.5, since the interpolator has already shaped that
        // time.
        this.currentWindowRect.left = this.startWindowRect.left + (this.endWindowRect.left - this.startWindowRect.left) * interpolatedTime;
        this.currentWindowRect.top = this.startWindowRect.top + (this.endWindowRect.top - this.startWindowRect.top) * interpolatedTime;
        this.currentWindowRect.right = this.startWindowRect.right + (this.endWindowRect.right - this.startWindowRect.right) * interpolatedTime;
        this.currentWindowRect.bottom = this.startWindowRect.bottom + (this.endWindowRect.bottom - this.startWindowRect.bottom) * interpolatedTime;
        this.cropOverlay.setCropWindowRect(this.currentWindowRect);

        for (int i = 0; i < this.currentCropPoints.length; ++i) {
            this.currentCropPoints[i] = this.startCropPoints[i] + (this.endCropPoints[i] - this.startCropPoints[i]) * interpolatedTime;
        }

        this.cropOverlay.s(this.currentCropPoints, this.imageView.getWidth(), this.imageView.getHeight());

        // Blending the matrix entry by entry gives exactly the start matrix at time 0 and the end
        // matrix at time 1.
        for (int i = 0; i < this.currentMatrixValues.length; ++i) {
            this.currentMatrixValues[i] = this.startMatrixValues[i] + (this.endMatrixValues[i] - this.startMatrixValues[i]) * interpolatedTime;
        }

        Matrix imageMatrix = this.imageView.getImageMatrix();
        imageMatrix.setValues(this.currentMatrixValues);
        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
        this.cropOverlay.invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The last frame's values were written straight into the overlay and the image matrix, so
        // they stay after the animation is detached.
        this.imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
