/*
 * Shows a live back-camera preview through a SurfaceView child and, when a mask type is set, dims
 * everything outside a centred card-sized frame. start adds the surface, whose callback opens and
 * configures the camera once the surface exists and releases it when the surface goes away.
 * takePicture captures a JPEG, and a new thread turns it upright, crops it to the frame's share of
 * the view, saves it and scales it for the callback. CameraControl uses the same camera field to
 * switch the torch and to pause or resume the preview.
 */
package com.ixvoro.android.southeast.core.useridentity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The preview of the ID-card camera: the back camera (legacy Camera API) fills the view in portrait,
 * and for an ID-card mask a card-shaped frame is drawn over it with the rest dimmed. A picture is
 * cropped to that frame, saved as JPEG to the given file and handed on as a smaller bitmap.
 */
public class UserCameraView extends FrameLayout {

    private static final String TAG = "UserCameraView";
    /**
     * An ID card (ID-1) is 85.6 mm by 54 mm.
     */
    private static final float CARD_RATIO = 85.6f / 54f;
    /**
     * The fixed rotation in degrees, used both for the preview and to turn each saved picture
     * upright.
     */
    private static final int DISPLAY_ORIENTATION = 90;
    /**
     * Widest bitmap handed to PictureCallback; wider crops are scaled down, keeping their aspect
     * ratio.
     */
    private static final int SCALED_WIDTH = 1024;

    public interface PictureCallback {
        /**
         * Called on a background thread once the file is written.
         */
        void onPictureTaken(Bitmap scaledBitmap);
    }

    private final CameraControl cameraControl = new CameraControl();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    /**
     * The card frame in view pixels, recomputed in onSizeChanged; it stays empty until the view
     * has a size.
     */
    private final Rect frame = new Rect();
    private SurfaceView surfaceView;
    /**
     * Non-null only between a successful surfaceCreated and the next release; code outside
     * surfaceCreated checks it for null first.
     */
    private Camera camera;
    /**
     * 0: no frame; 1: front of the ID card; 2: back of the ID card.
     */
    private int maskType;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Any failure from here on, including a camera already in use, is caught below and
                // leaves camera null, so takePicture and the controls then do nothing.
                camera = Camera.open();
                camera.setPreviewDisplay(holder);
                setupCamera();
                camera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, "camera open failed", e);
                releaseCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
        }
    };

    public UserCameraView(Context context) {
        this(context, null);
    }

    public UserCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Alpha 0x99 makes the dimming black about 60 percent opaque.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // 2 dp expressed in pixels, e.g. 6 px at density 3.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    /**
     * Adds the preview; the camera opens once its surface exists.
     */
    public void start() {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(surfaceCallback);
            // Index 0 puts the preview beneath any other child, and dispatchDraw paints the mask
            // after the children, so the mask lies on top of the preview.
            addView(surfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the preview, which releases the camera.
     */
    public void stop() {
        if (surfaceView != null) {
            removeView(surfaceView);
            surfaceView = null;
        }
        // releaseCamera checks for null, so this call is harmless when the surface callback has
        // already released the camera.
        releaseCamera();
    }

    /**
     * Takes a picture; the preview stops until resume(). Does nothing while no camera is open.
     */
    public void takePicture(final File outputFile, final PictureCallback callback) {
        if (camera == null) {
            return;
        }
        // Size and frame are read now because the crop runs later on another thread and must match
        // what was on screen. The frame is copied so a later resize cannot alter it, and mask type
        // 0 gives an empty rect, which turns cropping off.
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        final Rect cropFrame = maskType == 0 ? new Rect() : new Rect(frame);
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // Decoding, rotating, writing and scaling a full-size JPEG is slow, so it runs
                    // on a new thread rather than on the thread delivering the camera callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap scaled = savePicture(data, outputFile, viewWidth, viewHeight, cropFrame);
                            // A null result means saving failed, in which case the callback is not
                            // called at all.
                            if (scaled != null && callback != null) {
                                callback.onPictureTaken(scaled);
                            }
                        }
                    }).start();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "takePicture failed", e);
        }
    }

    /**
     * Turns the JPEG upright, crops it to the frame (as a share of the view), writes it to the file
     * and returns it scaled to at most SCALED_WIDTH pixels wide; null if that fails.
     */
    private static Bitmap savePicture(byte[] data, File outputFile, int viewWidth, int viewHeight, Rect cropFrame) {
        try {
            Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.postRotate(DISPLAY_ORIENTATION);
            Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
            Bitmap cropped = upright;
            // The frame is mapped from view pixels onto the upright picture by scaling x and y
            // separately: a 1080x1920 view with the frame at left 81, top 670, size 918x579 and a
            // 1944x2592 picture gives left 145, top 904, width 1652 and height 781.
            if (viewWidth > 0 && viewHeight > 0 && !cropFrame.isEmpty()) {
                int left = cropFrame.left * upright.getWidth() / viewWidth;
                int top = cropFrame.top * upright.getHeight() / viewHeight;
                // Clamping to the space right of left and below top keeps the crop from passing
                // the bitmap's right and bottom edges.
                int width = Math.min(cropFrame.width() * upright.getWidth() / viewWidth, upright.getWidth() - left);
                int height = Math.min(cropFrame.height() * upright.getHeight() / viewHeight, upright.getHeight() - top);
                cropped = Bitmap.createBitmap(upright, left, top, width, height);
            }
            OutputStream out = new FileOutputStream(outputFile);
            try {
                // The file receives the full-resolution crop at quality 90; only the returned
                // bitmap is scaled.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            if (cropped.getWidth() <= SCALED_WIDTH) {
                return cropped;
            }
            // Keeps the aspect ratio using integer division, e.g. a 1652x781 crop becomes
            // 1024x484.
            int scaledHeight = cropped.getHeight() * SCALED_WIDTH / cropped.getWidth();
            return Bitmap.createScaledBitmap(cropped, SCALED_WIDTH, scaledHeight, true);
        } catch (Exception e) {
            Log.e(TAG, "saving the picture failed", e);
            return null;
        }
    }

    private void setupCamera() {
        Camera.Parameters parameters = camera.getParameters();
        // Sizes are capped by pixel count, at most 1920x1080 for the preview and 3000x2000 for the
        // picture; when no supported size fits, the camera's default stays.
        Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes(), 1920 * 1080);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes(), 3000 * 2000);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is requested only where it is listed, because setParameters
        // throws on values the camera does not support.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(DISPLAY_ORIENTATION);
        // Reapplies the stored flash mode, so a mode chosen before the camera opened takes effect
        // now.
        cameraControl.applyFlashMode();
    }

    /**
     * The largest size with at most maxPixels pixels.
     */
    private static Camera.Size largest(List<Camera.Size> sizes, int maxPixels) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                // Keeps the first size with the most pixels not above the cap. For example, from
                // 3840x2160, 1920x1080 and 1280x720 with a cap of 1920*1080 it picks 1920x1080.
                // The result is null if none fit or the list is null.
                if (pixels <= maxPixels && (best == null || pixels > best.width * best.height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // A failure of stopPreview is ignored so that release and the reset to null still
                // happen.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is 85 percent of the width with the ID-1 aspect ratio and is centred. For
        // example, width 1080 and height 1920 give 918x579 at left 81, top 670.
        int frameWidth = w * 85 / 100;
        int frameHeight = (int) (frameWidth / CARD_RATIO);
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (maskType == 0 || frame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Four rectangles dim the area around the frame without overlapping: full-width bands
        // above and below, then side pieces only between frame.top and frame.bottom.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
        if (maskType == 1) {
            // The front carries the holder's photo on the right.
            int photoWidth = frame.width() / 4;
            // The photo outline is a quarter of the frame wide and 5:4 height to width, inset a
            // twelfth of the frame width from the right and centred vertically; for a 918x579
            // frame it is 229x286.
            int photoHeight = photoWidth * 5 / 4;
            int right = frame.right - frame.width() / 12;
            int top = frame.top + (frame.height() - photoHeight) / 2;
            canvas.drawRect(right - photoWidth, top, right, top + photoHeight, framePaint);
        }
    }

    /**
     * Flash (0: off, 1: torch) and the preview of the open camera.
     */
    public class CameraControl {
        /**
         * Kept even while no camera is open and applied by setupCamera when one opens; any value
         * other than 1 means off.
         */
        private int flashMode;

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            applyFlashMode();
        }

        void applyFlashMode() {
            if (camera == null) {
                return;
            }
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                String mode = flashMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                // A mode the camera does not list is skipped, leaving the flash as it was.
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                }
            } catch (Exception e) {
                Log.e(TAG, "flash mode failed", e);
            }
        }

        /**
         * Only the preview stops and restarts; the camera stays open, e.g. resume restarts the
         * preview after takePicture.
         */
        public void pause() {
            if (camera != null) {
                camera.stopPreview();
            }
        }

        public void resume() {
            if (camera != null) {
                camera.startPreview();
            }
        }
    }
}
