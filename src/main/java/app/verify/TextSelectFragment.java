/*
 * Runs a text-select captcha against the captcha server: fetch an instance id, load a picture with
 * the characters to tap, then send the tapped points for checking. initInstance and loadTextImage
 * call each other: a missing id, or a failed or 5001 or 5008 image load, starts a new instance,
 * and a new instance loads a new picture. verifyCaptcha reports every outcome through
 * onFragmentResult and counts failures in retryCount against the config's maximum. Each server
 * call is observed as LiveData with this fragment as lifecycle owner, so callbacks stop once it is
 * destroyed.
 */
package app.verify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixvoro.android.verify.VerifyImageView;

import app.api.ApiRequest;

/**
 * 选择文字验证: the user taps the characters the title lists, in that order, on the picture.
 */
public class TextSelectFragment extends BaseCaptchaFragment {
    public VerifyImageView verifyView;
    public TextView tipView;
    public TextView titleView;
    public FrameLayout imageContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.textSelectLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset whenever the view is created, so a recreated view starts with the full number of
        // tries.
        retryCount = 0;
        verifyView = findViewById(ViewIds.verifyView);
        tipView = findViewById(ViewIds.tipView);
        titleView = findViewById(ViewIds.titleView);
        imageContainer = findViewById(ViewIds.imageContainer);
        findViewById(ViewIds.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTextImage();
            }
        });
        // Called once the last character has been tapped.
        verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWaitForTask()) {
                    // isWaitForTask stays true from verifyCaptcha's call until its response, so
                    // taps during a pending check send nothing; points go out as JSON from the
                    // kit's serializer.
                    verifyCaptcha(kit().getJson().toJson2(verifyView.getPoints()));
                }
            }
        });
        // Starts the chain: instance first, then picture.
        initInstance();
    }

    /**
     * 获取实例
     */
    public final void initInstance() {
        captchaApi.initInstance()
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<InstanceInfo>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<InstanceInfo>> request) {
                        final BaseResponse<InstanceInfo> data = request.getResult();
                        if (data != null) {
                            // A null result changes nothing; the container is hidden only once a
                            // result arrives.
                            imageContainer.setVisibility(View.GONE);
                            if (data.success) {
                                // Kept in the base field; loadTextImage and verifyCaptcha both
                                // send it, and a null value sends loadTextImage back here.
                                instanceId = data.data.instanceId;
                                loadTextImage();
                            } else {
                                onFragmentResult(new CaptchaResult(false, "实例获取失败"));
                            }
                        }
                    }
                });
    }

    /**
     * 获取文字图片: the picture and the characters to tap
     */
    public final void loadTextImage() {
        if (instanceId == null) {
            initInstance();
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        // Clears taps from the previous picture so the new points match the new image.
        verifyView.clearPoints();
        captchaApi.loadImage(instanceId)
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<Object>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<Object>> request) {
                        final BaseResponse<Object> data = request.getResult();
                        imageContainer.setVisibility(View.GONE);
                        if (data != null && data.data instanceof TextSelectData) {
                            TextSelectData textSelectData = (TextSelectData) data.data;
                            verifyView.setImageBitmap(textSelectData.imageBitmap);
                            // The point size is the list's size and the title shows the characters
                            // space-joined, e.g. four characters A, B, C, D give 4 and "A B C D".
                            verifyView.setPointSize(textSelectData.textList.size());
                            titleView.setText(TextUtils.join(" ", textSelectData.textList));
                        } else if (data == null || !data.success
                                || TextUtils.equals("5001", data.code)
                                || TextUtils.equals("5008", data.code)) {
                            // Also taken when the result succeeded but carries code 5001 or 5008;
                            // a successful result with other data and another code does nothing.
                            initInstance();
                        }
                    }
                });
    }

    public final void verifyCaptcha(String info) {
        // Set before the request and cleared first in the callback, so a repeat tap is ignored
        // while the check is pending.
        setWaitForTask(true);
        captchaApi.verifyFirst(instanceId, info)
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<VerifyData>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<VerifyData>> request) {
                        setWaitForTask(false);
                        BaseResponse<VerifyData> data = request.getResult();
                        if (data != null && data.success && data.data != null) {
                            CaptchaResult result = new CaptchaResult(true, "");
                            result.instanceId = instanceId;
                            result.code = data.data.code;
                            result.validate = data.data.validate;
                            onFragmentResult(result);
                            toast(getString(StringIds.verifySuccessTip));
                            // Closes the dialog half a second after the result and toast are sent,
                            // on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500L);
                        } else if (++retryCount >= config.getMaxRetryCount()) {
                            onFragmentResult(new CaptchaResult(false, "超过最大次数"));
                        } else {
                            // A failure under the limit is still reported, then a fresh picture
                            // replaces the used one.
                            onFragmentResult(new CaptchaResult(false, data == null ? "Service returned data error" : data.message));
                            loadTextImage();
                            tipView.setVisibility(View.VISIBLE);
                            tipView.setText(StringIds.verifyFailedTip);
                            tipView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Hides the tip after 1000 ms only if the fragment is still
                                    // active when the delay ends.
                                    if (isActive()) {
                                        tipView.setVisibility(View.GONE);
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
    }
}
