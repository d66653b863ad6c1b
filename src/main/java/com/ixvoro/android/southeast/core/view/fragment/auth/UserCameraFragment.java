/*
 * Runs a capture screen that photographs an ID card side or a general image, sends the photo for
 * ID-card recognition and, on success, opens a preview and closes itself. initView wires the
 * buttons, and initParams then picks the prompt and camera mask from contentType. The take button
 * builds a timestamped path under the app's picture folder and asks cameraView for a picture. The
 * callback moves onto the fragment's handler, pauses the preview and stores the path and bitmap on
 * mAuthInfo. It then observes the recognition result, storing it and showing the preview, or
 * showing a failure toast.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth;

import com.ixvoro.android.southeast.core.R;


import app.model.AuthInfo;
import app.ocr.IdCardInfo;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvoro.android.southeast.core.useridentity.UserCameraView;
import com.ixvoro.android.southeast.core.useridentity.UserOCRCameraLayout;

import app.ui.binding.ThumbnailItemBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.BaseApplication;
import app.core.BaseRequest;

import app.base.ui.BaseBindingFragment;

public class UserCameraFragment extends BaseBindingFragment<ThumbnailItemBinding> {

    private static final String TAG = "UserCameraActivity";
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    public static final String KEY_CONTENT_TYPE = "contentType";
    //身份证人像面
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    //身份证国徽面
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    //其它类型图片
    public static final String CONTENT_TYPE_GENERAL = "general";

    /**
     * Package-private and only given a default here, by initParams when it is null, so it must be
     * set before initView runs to choose an ID-card side.
     */
    String contentType;
    /**
     * Record that the capture callback fills with the path, bitmap, content type and recognition
     * result before handing it to the preview. It must be non-null before a picture is taken,
     * because the callback uses it without a check.
     */
    AuthInfo mAuthInfo;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Rewritten on each tap and read later by the callback, so the callback always uses the path
     * of the most recent tap.
     */
    private File outputFile;

    private UserOCRCameraLayout takePictureContainer;
    private ImageView display_image_view;
    private ImageView lightButton;
    private UserCameraView cameraView;
    private TextView tv_photo_tip;

    private View.OnClickListener lightButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // toggles the flash mode between 0 and 1
            if (cameraView.getCameraControl().getFlashMode() == 0) {
                cameraView.getCameraControl().setFlashMode(1);
            } else {
                cameraView.getCameraControl().setFlashMode(0);
            }
            // Refreshes the icon from the mode just set, so the button matches the camera after
            // each tap.
            updateFlashMode();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_camera;
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(R.string.user_camera_title);

        takePictureContainer = findViewById(R.id.take_picture_container);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cameraView = findViewById(R.id.camera_view);
        lightButton = findViewById(R.id.light_button);
        lightButton.setOnClickListener(lightButtonOnClickListener);
        findViewById(R.id.take_button).setOnClickListener(takeButtonOnClickListener);
        display_image_view = findViewById(R.id.display_image_view);
        tv_photo_tip = findViewById(R.id.tv_photo_tip);
        // Must run after the lookups above, because initParams writes to tv_photo_tip and
        // cameraView.
        initParams();
    }

    private void initParams() {
        if (contentType == null) {
            contentType = CONTENT_TYPE_GENERAL;
        }
        // Stays 0 for general content and for any unrecognised contentType, and the tip text is
        // left unchanged in those cases; the front uses mask 1 and the back uses 2.
        int maskType = 0;
        switch (contentType) {
            case CONTENT_TYPE_ID_CARD_FRONT:
                tv_photo_tip.setText(R.string.id_card_front_tip);
                maskType = 1;
                break;
            case CONTENT_TYPE_ID_CARD_BACK:
                tv_photo_tip.setText(R.string.id_card_back_tip);
                maskType = 2;
                break;
            case CONTENT_TYPE_GENERAL:
                break;
        }
        cameraView.setMaskType(maskType);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes the screen in the same way as btn_back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null until initView has found the view, so start and stop are skipped if the lifecycle
        // reaches them before that.
        if (cameraView != null) {
            cameraView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    /**
     * Mode 1 shows the on icon and every other value the off icon; this runs after a toggle and
     * after each capture.
     */
    private void updateFlashMode() {
        if (cameraView.getCameraControl().getFlashMode() == 1) {
            lightButton.setImageResource(R.drawable.ic_flash_on);
        } else {
            lightButton.setImageResource(R.drawable.ic_flash_off);
        }
    }

    private View.OnClickListener takeButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String fileName = getPhotoFileName();
            String path = getPictureStorePath(fileName);
            outputFile = new File(path);
            // The callback pauses the preview after every shot, so this resume is what lets the
            // user retake after a failed recognition.
            cameraView.getCameraControl().resume();//重新开启相机预览
            cameraView.takePicture(outputFile, takePictureCallback);//拍照
        }
    };

    private UserCameraView.PictureCallback takePictureCallback = new UserCameraView.PictureCallback() {
        @Override
        public void onPictureTaken(final Bitmap scaledBitmap) {
            // Posting keeps the view updates and the LiveData observe on the handler's thread,
            // whatever thread delivers the callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cameraView.getCameraControl().pause();//拍照完成后即时暂停相机预览
                    updateFlashMode();
                    Log.i(TAG, "路径：" + outputFile);
                    // Side is "1" for the front and "2" for the back; general content sends it
                    // unset and stores no path or bitmap, only the content type.
                    String side = "";
                    if (CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        mAuthInfo.setIDCardFrontPath(outputFile.getPath());
                        side = "1";
                        mAuthInfo.setIDCardFrontBitmap(scaledBitmap);
                    } else if (CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        mAuthInfo.setIDCardBackPath(outputFile.getPath());
                        side = "2";
                        mAuthInfo.setIDCardBackBitmap(scaledBitmap);
                    }
                    mAuthInfo.setContentType(contentType);

                    showLoadingView(R.string.recognizing);
                    // Observing through the view's lifecycle owner drops the observer when the
                    // view is destroyed, so a late result does not reach a torn-down screen.
                    BaseRequest.Companion.recognizeIdCard(outputFile, side).toLiveData().observe(getViewLifecycleOwner(), idCardInfoApiResult -> {
                        dismissLoadingView();
                        // A null result or null data counts as failure: the toast shows, and the
                        // screen stays open with the preview paused until the next tap resumes it.
                        if (idCardInfoApiResult != null && idCardInfoApiResult.getData() != null) {
                            IdCardInfo idCardInfo = idCardInfoApiResult.getData();
                            AuthPhotoPreviewFragment authPhotoPreviewFragment = new AuthPhotoPreviewFragment();
                            if (CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                                mAuthInfo.setOcrFrontInfo(idCardInfo);
                            } else if (CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                                mAuthInfo.setOcrBackInfo(idCardInfo);
                            }
                            authPhotoPreviewFragment.setPreviewAuthInfo(mAuthInfo);
                            authPhotoPreviewFragment.show(getActivity());
                            // Closes this screen after the preview has received mAuthInfo, which
                            // now holds the recognition result for the side that was shot.
                            finish();
                        } else {
                            toast(R.string.recognize_failed);
                        }
                    });
                }
            });
        }
    };

    /**
     * Names the file by local time to the second: fourteen digits in yyyyMMddHHmmss order followed
     * by .jpg, so two shots in the same second get the same name.
     */
    public static String getPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Returns an empty string when no root folder is available; otherwise it joins the folder path
     * and fileName with the platform separator.
     */
    public static String getPictureStorePath(String fileName) {
        if (getPictureRootFolder() == null) {
            return "";
        }
        return getPictureRootFolder().getPath() + File.separator + fileName;
    }

    /**
     * Prefers the app's external Pictures directory and falls back to the internal files directory
     * when that is unavailable or cannot be created. Exceptions are printed, not thrown, and one
     * raised before a folder is chosen leaves the result null.
     */
    public static File getPictureRootFolder() {
        File file = null;
        try {
            File folder = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (folder == null) {
                folder = new File(BaseApplication.getInstance().getFilesDir().getPath());
            }
            file = new File(folder.getPath());
            if (!file.exists()) {
                // mkdir creates only the last level, so a missing parent also sends this to the
                // internal directory.
                boolean mkdir = file.mkdir();
                if (!mkdir) {
                    file = new File(BaseApplication.getInstance().getFilesDir().getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @NonNull
    @Override
    public ThumbnailItemBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Inflates without attaching, because the container adds the root view itself.
        return ThumbnailItemBinding.inflate(layoutInflater, viewGroup, false);
    }
}
