/*
 * Hosts a camera preview and decodes codes found inside a capture rectangle given in screen
 * pixels. openCamera or toggle adds a SurfaceView; once its surface exists, the callback opens the
 * camera, configures it, starts preview and autofocus, and asks for a single frame. Each frame is
 * cropped and rotated on a background pool, decoded, and posted to ScanHandler, which passes it to
 * ScanPreviewCallback; a true return stops scanning, anything else requests the next frame. The
 * stopped flag, camera and handler are shared across these threads, and destroying the surface
 * releases the camera.
 */
package com.ixvoro.android.bscan.core.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixvoro.android.bscan.core.decoder.BDecoder;
import com.ixvoro.android.bscan.core.decoder.DecodeResult;
import com.ixvoro.android.bscan.core.decoder.IDecoder;
import com.ixvoro.android.bscan.core.util.DL;
import com.ixvoro.android.bscan.core.util.SL;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * 扫描预览区
 */
public class ScanPreview extends FrameLayout implements Camera.AutoFocusCallback, Camera.PreviewCallback {
    /**
     * Created in surfaceCreated, so it uses the looper of the thread that delivers surface
     * callbacks; releasePreview sets it back to null.
     */
    ScanHandler handler;
    private Camera camera;
    private ScanPreviewCallback callback;
    private SurfaceView surfaceView;
    /**
     * 实际预览宽高（可能不等于设定的预览宽高）
     * 拍照用的是预览的原始图片，所以基于此尺寸来做一些参数换算
     */
    private Camera.Size previewSize;
    private IDecoder decoder = new BDecoder();
    /**
     * 扫描结果是否需要图片
     */
    private boolean needPicture;
    private boolean needPreviewPic = false;
    /**
     * Passed to YuvImage.compressToJpeg, which takes 0 to 100.
     */
    private int previewPicQuality = 100;
    /**
     * Used only by setupCamera; decodeCell and computeFocusRect swap axes as for a 90-degree
     * rotation whatever this value is.
     */
    private int displayOrientation = 90;
    /**
     * 是否要在扫描框内实现聚焦
     */
    private boolean enableFocusArea = false;
    /**
     * 自动聚焦间隔
     */
    private int autofocusInterval = 1500;

    /**
     * 获取手机屏幕尺寸,单位px
     */
    private DisplayMetrics displayMetrics;
    /**
     * 扫描框左边距，单位px
     */
    private int captureLeft;
    /**
     * 扫描框上边距，单位px
     */
    private int captureTop;
    /**
     * 扫描框宽度，单位px
     */
    private int captureWidth;
    /**
     * 扫描框高度，单位px
     */
    private int captureHeight;
    /**
     * Set by stopShotPreview and releasePreview and cleared by startShotPreview; once it is set,
     * no further frames are requested and decode tasks deliver no results.
     */
    private boolean stopped;
    /**
     * Ties the camera's life to the surface. surfaceChanged does nothing, so the preview size
     * chosen at creation is kept for the whole life of the surface.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // A failure anywhere in this sequence is logged and the remaining steps are
                // skipped.
                camera = Camera.open();
                camera.setPreviewDisplay(holder);
                // 配置
                setupCamera();
                // 初始化handler
                handler = new ScanHandler(ScanPreview.this);
                // 开始显示预览
                camera.startPreview();
                // Cleared after the new parameters are applied, so decodeCell reads the size this
                // camera really uses on its first frame.
                previewSize = null;
                // 自动聚焦
                startAutoFocus();
                // 定时聚焦
                scheduleAutoFocus();
                // 开始预览截图
                startShotPreview();
            } catch (Exception e) {
                SL.e("ScanPreview", "surfaceCreated init ", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            DL.w("ScanPreview", "surfaceDestroyed", null);
            releasePreview();
        }
    };
    /**
     * Only used to log how long each autofocus took.
     */
    private Date autoFocusStartTime = new Date();
    /**
     * 定时聚焦执行器
     */
    private ScheduledExecutorService autoFocusExecutor;
    /**
     * Prevents overlapping autoFocus calls from the main thread and the scheduler thread; it is
     * set before autoFocus and cleared in onAutoFocus, or when the call throws.
     */
    private boolean autoFocusing;
    /**
     * Each preview frame becomes one task, run on an idle pooled thread or a new one.
     */
    private ExecutorService decodeExecutor = Executors.newCachedThreadPool();
    private Date lastFrameTime = new Date();

    /**
     * 是否已经停止扫描了
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * 扫码解码类
     */
    public IDecoder getDecoder() {
        return decoder;
    }

    public void setDecoder(IDecoder decoder) {
        this.decoder = decoder;
    }

    public ScanPreview(Context context) {
        this(context, null, 0);
    }

    public ScanPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取手机屏幕尺寸
        displayMetrics = context.getResources().getDisplayMetrics();
        captureLeft = 0;
        captureTop = 0;
        //扫描框宽度
        captureWidth = displayMetrics.widthPixels;
        //扫描框高度
        captureHeight = captureWidth / 4;
    }

    /**
     * 获取摄像头
     */
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // A failed focus is retried at once; after a success the next attempt is left to the
        // scheduler.
        Date now = new Date();
        DL.w("ScanPreview", "onAutoFocus success:" + success + "  use time:" + (now.getTime() - autoFocusStartTime.getTime()));
        autoFocusing = false;
        if (!success) {
            // 再来一次
            startAutoFocus();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        Date now = new Date();
        DL.w("ScanPreview", "onPreviewFrame, from last frame use:" + (now.getTime() - lastFrameTime.getTime()));
        lastFrameTime = now;
        if (stopped) {
            return;
        }
        // 继续请求下一帧数据
        if (callback == null) {
            requestPreviewFrame();
        }
        decodeExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DecodeResult result = decodeCell(camera, data, captureLeft, captureTop, captureWidth, captureHeight);
                    // Scanning may have stopped while the decode ran; in that case the result is
                    // dropped.
                    if (stopped) {
                        return;
                    }
                    // Replaced on every frame that is decoded, even when no code was found.
                    ScanPreview.this.showMat = result.souceMat;
                    if (result.result == null) {
                        // 继续请求下一帧
                        requestPreviewFrame();
                        return;
                    }
                    DecodeMsg msg = new DecodeMsg();
                    msg.result = result;
                    if (needPicture && result.souceMat != null) {
                        Bitmap bitmap = Bitmap.createBitmap(result.souceMat.cols(), result.souceMat.rows(), Bitmap.Config.RGB_565);
                        Utils.matToBitmap(result.souceMat, bitmap);
                        msg.matBitmap = bitmap;
                    }
                    // Encodes the whole preview frame, not just the capture area, to JPEG and
                    // decodes it back into a Bitmap.
                    if (needPreviewPic) {
                        Camera.Parameters parameters = camera.getParameters();
                        int width = parameters.getPreviewSize().width;
                        int height = parameters.getPreviewSize().height;
                        YuvImage image = new YuvImage(data, parameters.getPreviewFormat(), width, height, null);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, width, height), previewPicQuality, bos);
                        byte[] jpegBytes = bos.toByteArray();
                        msg.jpegBitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
                    }
                    Message scanMsg = handler.obtainMessage();
                    scanMsg.obj = msg;
                    // Code 1 is the only one ScanHandler handles and the one releasePreview
                    // removes.
                    scanMsg.what = 1;
                    handler.sendMessage(scanMsg);
                } catch (Exception e) {
                    // Any failure still asks for the next frame, so one bad frame does not stall
                    // the loop.
                    requestPreviewFrame();
                }
            }
        });
    }

    /**
     * Delivers a single frame to onPreviewFrame; nothing is requested once stopped is set or the
     * camera is gone, and errors are only logged.
     */
    private void requestPreviewFrame() {
        try {
            if (!stopped && camera != null) {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            SL.w("ScanPreview", "previewFrame error", e);
        }
    }

    /**
     * 关闭摄像头释放资源
     */
    public void closeCamera() {
        // Removing the SurfaceView destroys its surface, which triggers surfaceDestroyed and so
        // releasePreview; that is where the camera is released.
        if (surfaceView != null && surfaceView.getParent() != null) {
            removePreviewView();
        }
    }

    /**
     * 配置摄像头
     */
    private void setupCamera() {
        // Everything sits in one try, so an exception before setParameters leaves the camera on
        // its own defaults, with no display orientation set.
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size defPreviewSize = parameters.getPreviewSize();
            Camera.Size bestPreviewSize = chooseBestPreviewSize(previewSizes, defPreviewSize);
            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                // Prefers FOCUS_MODE_AUTO, then continuous picture, then continuous video; if none
                // is supported the mode is left unchanged.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
            DL.d("ScanPreview", "parameters.getMaxNumFocusAreas() : " + parameters.getMaxNumFocusAreas());
            // Needs both the flag and camera support; the single area gets the maximum weight,
            // 1000.
            if (enableFocusArea && parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> areaList = new ArrayList<>();
                Rect areaRect = computeFocusRect();
                areaList.add(new Camera.Area(areaRect, 1000));
                parameters.setFocusAreas(areaList);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(displayOrientation);
        } catch (Exception ignored) {
        }
    }

    /**
     * 添加预览View到ScanPreview
     */
    private void addPreviewView() {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 加入预览
        surfaceView = new SurfaceView(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(lp);
        // Index 0 places the preview beneath any other children of this layout.
        addView(surfaceView, 0);
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    /**
     * 定时聚焦
     */
    private void scheduleAutoFocus() {
        // A new timer is made only when none is live, so repeated surface creations do not stack
        // timers. Its first run has zero delay and follows startAutoFocus directly, so the
        // autoFocusing guard may skip it.
        if (autoFocusExecutor == null || autoFocusExecutor.isShutdown() || autoFocusExecutor.isTerminated()) {
            autoFocusExecutor = Executors.newScheduledThreadPool(1);
            autoFocusExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    startAutoFocus();
                }
            }, 0, autofocusInterval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 释放预览Camera相关资源
     */
    private void releasePreview() {
        try {
            // Set first, so decode tasks still running drop their results instead of posting them.
            stopped = true;
            if (handler != null) {
                handler.removeMessages(1);
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (autoFocusExecutor != null) {
                // Stops the timer before the camera below is released.
                autoFocusExecutor.shutdownNow();
                autoFocusExecutor = null;
            }
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // Reset so that the next camera's first startAutoFocus is not skipped.
            autoFocusing = false;
        } catch (Exception e) {
            SL.e("ScanPreview", "CameraView.close", e);
        }
    }

    /**
     * 聚焦（点）
     */
    private void startAutoFocus() {
        DL.w("ScanPreview", "AutoFocus start");
        if (autoFocusing) {
            return;
        }
        try {
            // 当前时间
            autoFocusStartTime = new Date();
            autoFocusing = true;
            // If the camera is null or the call throws, the guard is reset so the next attempt can
            // run.
            camera.autoFocus(this);
        } catch (Exception e) {
            autoFocusing = false;
        }
    }

    /**
     * 选择合适预览分辨率
     * 长宽乘积在153600-921600像素之间
     * 像素数最接近预览区域像素数
     */
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> previewSizes, Camera.Size defSize) {
        // Example: a 1080 by 1920 view has 2,073,600 pixels, more than every allowed size, so the
        // largest allowed size wins, such as 1280 by 720 at exactly 921600. An exact pixel-count
        // match returns at once; if no size is in range, the camera's current size is kept.
        if (previewSizes == null || previewSizes.isEmpty()) return defSize;
        Camera.Size bestSize = null;
        // Uses this view's laid-out size, which is 0 before layout; the smallest in-range size
        // then wins.
        int screenPixels = getWidth() * getHeight();
        int diffPixel = Integer.MAX_VALUE;
        for (Camera.Size size : previewSizes) {
            int previewPixels = size.width * size.height;
            if (previewPixels < 153600 || previewPixels > 921600) continue;
            if (previewPixels == screenPixels) return size;
            int diffX = Math.abs(screenPixels - previewPixels);
            if (diffX < diffPixel) {
                bestSize = size;
                diffPixel = diffX;
            }
        }
        return bestSize != null ? bestSize : defSize;
    }

    /**
     * 是否关闭预览
     */
    public void stopShotPreview() {
        // Only sets the flag; preview and autofocus keep running, and any frame already requested
        // is ignored when it arrives.
        this.stopped = true;
    }

    /**
     * 开始预览
     */
    public void startShotPreview() {
        // Requesting one frame restarts the frame loop.
        this.stopped = false;
        requestPreviewFrame();
    }

    /**
     * 计算用于聚焦区域
     */
    private Rect computeFocusRect() {
        // Maps the capture area into the camera's focus space of -1000 to 1000, so 2000 is the
        // full span. Screen y becomes the area's x, and screen x, reversed, becomes its y. On a
        // 1080 by 1920 screen with capture area (0, 0, 1080, 270): left = 2000 * -960 / 1920 =
        // -1000, right = 2000 * -690 / 1920 = -718, top = -1000, bottom = 1000.
        int maxX = 2000;
        int left = maxX * (captureTop - displayMetrics.heightPixels / 2) / displayMetrics.heightPixels;
        int right = maxX * (captureTop - displayMetrics.heightPixels / 2 + captureHeight) / displayMetrics.heightPixels;
        int top = maxX * (displayMetrics.widthPixels / 2 - (captureLeft + captureWidth)) / displayMetrics.widthPixels;
        int bottom = maxX * (displayMetrics.widthPixels / 2 - captureLeft) / displayMetrics.widthPixels;
        // Only the outer side of each axis is clamped to the area limits.
        if (left < -1000) left = -1000;
        if (top < -1000) top = -1000;
        if (right > 1000) right = 1000;
        if (bottom > 1000) bottom = 1000;
        Rect rect = new Rect(left, top, right, bottom);
        DL.d("ScanPreview", "focus rect, " + rect);
        return rect;
    }

    /**
     * 开启/关闭预览
     */
    public void toggle() {
        if (surfaceView != null && surfaceView.getParent() != null) {
            // 关闭预览页面
            removePreviewView();
        } else {
            // 加入预览页面
            addPreviewView();
        }
    }

    /**
     * 打开预览
     */
    public void openCamera() {
        // The context must be an Activity, because adding the preview sets the window's
        // keep-screen-on flag through a cast; nothing is added while a SurfaceView already exists.
        if (surfaceView == null) {
            addPreviewView();
        }
    }

    /**
     * 是否构造扫描结果图片
     */
    public void setNeedPicture(boolean needPicture) {
        this.needPicture = needPicture;
    }

    /**
     * 是否需要预览截图
     */
    public void setNeedPreviewPic(boolean needPreviewPic) {
        this.needPreviewPic = needPreviewPic;
    }

    /**
     * 预览截图质量
     */
    public void setPreviewPicQuality(int previewPicQuality) {
        this.previewPicQuality = previewPicQuality;
    }

    public void setCallback(ScanPreviewCallback callback) {
        this.callback = callback;
    }

    /**
     * This and the following focus settings are read in setupCamera or scheduleAutoFocus, so they
     * take effect the next time a surface is created.
     */
    public void setDisplayOrientation(int orientation) {
        this.displayOrientation = orientation;
    }

    public void setEnableFocusArea(boolean enableFocusArea) {
        this.enableFocusArea = enableFocusArea;
    }

    public void setAutofocusInterval(int interval) {
        this.autofocusInterval = interval;
    }

    /**
     * 扫码图片，不要了可手动释放
     */
    public Mat showMat;

    @NonNull
    private DecodeResult decodeCell(Camera camera, byte[] data, int left, int top, int width, int height) {
        try {
            Date now = new Date();
            if (this.previewSize == null) {
                this.previewSize = camera.getParameters().getPreviewSize();
            }
            // 预览图是旋转了90度的，跟手机屏幕宽高互换
            width = width * previewSize.height / displayMetrics.widthPixels;
            height = height * previewSize.width / displayMetrics.heightPixels;
            left = left * previewSize.height / displayMetrics.widthPixels;
            top = top * previewSize.width / displayMetrics.heightPixels;
            byte[] desData = rotateCrop(data, previewSize.width, previewSize.height, left, top, width, height);
            // The crop is passed as width by height, the orientation that rotateCrop produces.
            DecodeResult result = decoder.decode(desData, width, height);
            SL.w("ScanPreview", "decodeCell total use time:" + (new Date().getTime() - now.getTime()));
            return result;
        } catch (Exception e) {
            SL.e("ScanPreview", "decodeCell error", e);
            // Its null result makes onPreviewFrame ask for the next frame.
            return new DecodeResult();
        }
    }

    /**
     * 移除预览界面
     */
    private void removePreviewView() {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        removeView(surfaceView);
        surfaceView = null;
    }

    /**
     * 获取需要识别的rect
     */
    private static byte[] rotateCrop(byte[] data, int imageWidth, int imageHeight, int rectLeft, int rectTop, int rectWidth, int rectHeight) {
        // Reads one byte per pixel from the start of the frame, which in NV21 data is the
        // luminance plane, into a rectWidth by rectHeight crop rotated 90 degrees clockwise.
        // Output column y comes from source row imageHeight - 1 - rectLeft - y, and output row x
        // from source column rectTop + x; for a 1280 by 720 frame at (0, 0), the first output byte
        // is row 719, column 0.
        byte[] rotatedData = new byte[rectWidth * rectHeight];
        for (int y = 0; y < rectWidth; y++) {
            for (int x = 0; x < rectHeight; x++) {
                rotatedData[x * rectWidth + y] = data[(imageHeight - rectLeft - y - 1) * imageWidth + (rectTop + x)];
            }
        }
        return rotatedData;
    }

    public static class ScanHandler extends Handler {
        private final WeakReference<ScanPreview> previewRef;

        public ScanHandler(ScanPreview preview) {
            // A weak reference, so queued messages do not keep a detached preview alive.
            previewRef = new WeakReference<>(preview);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanPreview preview = previewRef.get();
            if (preview == null) {
                SL.w("ScanPreview", "scanhandler can't get preview reference");
                return;
            }
            if (msg.what == 1) {
                DecodeMsg decodeMsg = (DecodeMsg) msg.obj;
                // Scanning stops only when a callback exists and returns true for a non-null
                // result; a missing callback, a missing result or a false return requests the next
                // frame.
                boolean result = decodeMsg != null
                        && decodeMsg.result != null
                        && preview.callback != null
                        && preview.callback.ondecode(decodeMsg.result.result, decodeMsg.matBitmap, decodeMsg.jpegBitmap);
                if (result) {
                    preview.stopShotPreview();
                } else {
                    preview.requestPreviewFrame();
                }
            }

        }
    }

    /**
     * 解码结果及对应图片
     */
    public static class DecodeMsg {
        DecodeResult result;
        Bitmap matBitmap;
        Bitmap jpegBitmap;

        private DecodeMsg() {}
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.625 is 26.25, plus 0.5 gives
        // 26.75, truncated to 26.
        return (int) (dpValue * scale + 0.5f); // px = dp * 缩放因子
    }

    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f); // dp = px / 缩放因子
    }

    /**
     * setCaptureArea
     *
     * @param left   dip
     * @param top    dip
     * @param width  dip
     * @param height dip
     */
    public void setCaptureArea(int left, int top, int width, int height) {
        // decodeCell and computeFocusRect scale these against the whole display, so they are
        // measured from the screen's top-left corner.
        captureLeft = dip2px(getContext(), left);
        captureTop = dip2px(getContext(), top);
        captureWidth = dip2px(getContext(), width);
        captureHeight = dip2px(getContext(), height);
    }

    public void setCaptureAreaPx(int left, int top, int width, int height) {
        captureLeft = left;
        captureTop = top;
        captureWidth = width;
        captureHeight = height;
    }

    /**
     * Changes only this value; the other capture values are kept.
     */
    public void setCaptureTopOffset(int offset) {
        captureTop = dip2px(getContext(), offset);
    }

    public void setCaptureHeight(int height) {
        captureHeight = dip2px(getContext(), height);
    }
}
