/*
 * Dialog fragment for the inference captcha: it creates a server instance, loads that instance's
 * picture into the verify view, and sends the user's answer for checking. Calls chain from
 * initInstance to loadInferenceImage to verifyCaptcha, sharing instanceId, retryCount and the
 * wait-for-task flag. Failed or expired image loads fall back to a new instance. Failed answers
 * reload the picture until the retry limit is reached, and each outcome is reported through
 * onFragmentResult.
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

import com.ixvoro.android.verify.VerifyRecyclerView;

import app.api.ApiRequest;

/**
 * 推理式验证
 */
public class InferenceFragment extends BaseCaptchaFragment {
    /**
     * View fields stay null until onViewCreated binds them.
     */
    public VerifyRecyclerView verifyView;
    public TextView tipView;
    public TextView titleView;
    public FrameLayout imageContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.inferenceLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset on each view creation, so the limit counts failures since the view was last
        // created.
        retryCount = 0;
        verifyView = findViewById(ViewIds.verifyView);
        tipView = findViewById(ViewIds.tipView);
        titleView = findViewById(ViewIds.titleView);
        imageContainer = findViewById(ViewIds.imageContainer);
        findViewById(ViewIds.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInferenceImage();
            }
        });
        // Started only after the views are bound, because the response handlers toggle
        // imageContainer and fill verifyView.
        initInstance();
    }

    /**
     * 获取实例
     */
    public final void initInstance() {
        // Observed with the fragment as lifecycle owner, so the reply is delivered only while the
        // fragment is at least started.
        captchaApi.initInstance()
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<InstanceInfo>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<InstanceInfo>> request) {
                        final BaseResponse<InstanceInfo> data = request.getResult();
                        if (data != null) {
                            imageContainer.setVisibility(View.GONE);
                            if (data.success) {
                                log("获取实例成功");
                                instanceId = data.data.instanceId;
                                loadInferenceImage();
                            } else {
                                // A failed instance request ends the flow with a failure result;
                                // nothing retries from here.
                                onFragmentResult(new CaptchaResult(false, "实例获取失败"));
                                log("获取实例失败");
                            }
                        }
                    }
                });
    }

    /**
     * 获取推理验证图片
     */
    public final void loadInferenceImage() {
        // Without an instance there is nothing to fetch, so one is created first; initInstance
        // calls back here once it succeeds.
        if (instanceId == null) {
            initInstance();
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        captchaApi.loadImage(instanceId)
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<Object>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<Object>> request) {
                        final BaseResponse<Object> data = request.getResult();
                        imageContainer.setVisibility(View.GONE);
                        if (data != null && data.data instanceof InferenceImage) {
                            log("获取图片成功");
                            InferenceImage inferenceImage = (InferenceImage) data.data;
                            verifyView.setInferenceImage(inferenceImage);
                            verifyView.setViewCallback(new ViewCallback<String[]>() {
                                @Override
                                public void onViewCallback(String[] data) {
                                    // Answers are ignored while an earlier verification is
                                    // pending, so only one submit is in flight at a time.
                                    if (!isWaitForTask()) {
                                        verifyCaptcha(kit().getJson().toJson2(data));
                                    }
                                }
                            });
                            titleView.setText(getString(StringIds.inferenceTitle));
                        } else if (data == null || !data.success
                                || TextUtils.equals("5001", data.code)
                                || TextUtils.equals("5008", data.code)) {
                            // Reached when the reply is missing or unsuccessful, or when it
                            // carries code 5001 or 5008; a new instance is fetched, which reloads
                            // the image. A successful reply without an InferenceImage changes
                            // nothing.
                            log("实例超时,重新获取实例");
                            initInstance();
                        }
                    }
                });
    }

    public final void verifyCaptcha(String info) {
        // Set before the request and cleared when the reply arrives; the verify view's callback
        // checks this flag.
        setWaitForTask(true);
        captchaApi.verifyFirst(instanceId, info)
                .asLiveData()
                .observe(this, new Observer<ApiRequest<BaseResponse<VerifyData>>>() {
                    @Override
                    public void onChanged(ApiRequest<BaseResponse<VerifyData>> request) {
                        setWaitForTask(false);
                        BaseResponse<VerifyData> data = request.getResult();
                        // Success needs both the flag and a payload; the result carries the
                        // instance id plus the service's code and validate values.
                        if (data != null && data.success && data.data != null) {
                            CaptchaResult result = new CaptchaResult(true, "");
                            result.instanceId = instanceId;
                            result.code = data.data.code;
                            result.validate = data.data.validate;
                            onFragmentResult(result);
                            toast(getString(StringIds.verifySuccessTip));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500L);
                        } else {
                            retryCount++;
                            // With maxRetryCount 10, failures one to nine each report a failure
                            // and reload the picture. The tenth reports the limit and stops
                            // reloading, and the dialog stays open.
                            if (retryCount >= config.getMaxRetryCount()) {
                                final CaptchaResult result = new CaptchaResult(false, "超过最大次数");
                                onFragmentResult(result);
                                log("超过最大次数");
                            } else {
                                // A null reply gets a fixed message; otherwise the service's
                                // message is passed on.
                                final CaptchaResult result = new CaptchaResult(false, data == null ? "Service returned data error" : data.message);
                                onFragmentResult(result);
                                log("角度验证失败");
                                // 重新加载图片
                                loadInferenceImage();
                                tipView.setVisibility(View.VISIBLE);
                                tipView.setText(StringIds.verifyFailedTip);
                                tipView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The delayed hide is skipped when isActive() reports
                                        // false.
                                        if (isActive()) {
                                            tipView.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                });
    }
}
