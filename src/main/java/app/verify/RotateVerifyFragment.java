/*
 * Runs a rotation captcha: it gets a server instance, loads a picture for it and lets the user
 * turn the picture with a slider until it looks upright. Control moves in a loop. fetchInstance
 * stores instanceId and calls loadCaptchaImage. That load enables the slider, and releasing the
 * slider calls verifyAngle. A failure then animates the slider back through resetSeekBar and loads
 * a new picture, until the base class's retry limit stops it. Every server call is observed as
 * LiveData tied to this fragment, and each outcome is passed on through onFragmentResult.
 */
package app.verify;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.Observer;

import app.api.ApiRequest;
import com.ixvoro.android.southeast.core.R;

public class RotateVerifyFragment extends BaseCaptchaFragment {

    /**
     * Rotated in place by the slider; the angle shown is the angle later sent for checking.
     */
    public ImageView image;
    public TextView tipView;
    public SeekBar seekBar;
    /**
     * Shown while a picture is being requested and hidden once any answer arrives.
     */
    public FrameLayout loadingView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.rotateLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting here gives each newly created view the full number of attempts, even if the
        // fragment instance is reused.
        retryCount = 0;

        image = view.findViewById(ViewIds.verifyView);
        tipView = view.findViewById(ViewIds.tipView);
        seekBar = view.findViewById(R.id.captcha_seek_bar);
        TextView tvCancel = view.findViewById(ViewIds.refreshButton);
        loadingView = view.findViewById(ViewIds.imageContainer);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets a new picture for the current instance, or a new instance first if none is
                // stored yet.
                loadCaptchaImage();
            }
        });

        // Kept disabled until the first picture arrives, so there is no verify call before an
        // instance and image exist.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as degrees of rotation, with no scaling.
                image.setRotation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Verification happens once per drag, when the finger lifts, not on each progress
                // step.
                verifyAngle(seekBar.getProgress());
            }
        });

        fetchInstance();
    }

    private void fetchInstance() {
        // A null response is ignored and the loading view stays visible. A response that reports
        // failure is reported to the listener once and is not retried.
        captchaApi.initInstance().asLiveData().observe(this, new Observer<ApiRequest<BaseResponse<InstanceInfo>>>() {
            @Override
            public void onChanged(ApiRequest<BaseResponse<InstanceInfo>> request) {
                BaseResponse<InstanceInfo> response = request.getResponse();
                if (response == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                if (response.success) {
                    log("获取实例成功");
                    // The stored id is what loadCaptchaImage and verifyAngle send, so it must be
                    // set before either runs.
                    instanceId = response.data.instanceId;
                    loadCaptchaImage();
                } else {
                    onFragmentResult(new CaptchaResult(false, "实例获取失败"));
                    log("获取实例失败");
                }
            }
        });
    }

    private void loadCaptchaImage() {
        // Without an instance there is nothing to load, so the instance is requested first, and
        // its success path comes back here.
        if (instanceId == null) {
            fetchInstance();
            return;
        }
        // The theme resource stands in while the real picture downloads, so the previous puzzle is
        // not left visible.
        image.setImageResource(config.getThemeRes());
        loadingView.setVisibility(View.VISIBLE);
        // Disabled during the download so the user cannot check a new instance against the old
        // picture.
        seekBar.setEnabled(false);
        captchaApi.loadImage(instanceId).asLiveData().observe(this, new Observer<ApiRequest<BaseResponse<Object>>>() {
            @Override
            public void onChanged(ApiRequest<BaseResponse<Object>> request) {
                BaseResponse<Object> response = request.getResponse();
                loadingView.setVisibility(View.GONE);
                // Re-enabled on every answer, including failures, so the user is never left with a
                // dead slider.
                seekBar.setEnabled(true);
                if (response != null && response.data instanceof Bitmap) {
                    log("获取图片成功");
                    Bitmap bitmap = (Bitmap) response.data;
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    // A radius at least as large as the longest side fills the whole outline with
                    // rounding, so a square picture is drawn as a circle, which suits rotation.
                    roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    image.setImageDrawable(roundedBitmapDrawable);
                } else {
                    // No image: a new instance is fetched unless the request succeeded with a code other than 5001/5008
                    if (response != null) {
                        // A successful response with any other code just leaves the placeholder in
                        // place. For example, success with code 5001 still falls through to a new
                        // instance fetch.
                        if (response.success && !TextUtils.equals("5001", response.code) && !TextUtils.equals("5008", response.code)) {
                            return;
                        }
                    }
                    log("实例超时,重新获取实例");
                    fetchInstance();
                }
            }
        });
    }

    public final void verifyAngle(final int angle) {
        // The server receives the inverse of the slider angle: a slider at 90 sends "270" and a
        // slider at 0 sends "360".
        captchaApi.verifyFirst(instanceId, String.valueOf(360 - angle)).asLiveData().observe(this, new Observer<ApiRequest<BaseResponse<VerifyData>>>() {
            @Override
            public void onChanged(ApiRequest<BaseResponse<VerifyData>> request) {
                BaseResponse<VerifyData> response = request.getResponse();
                // Success needs a non-null response, a success flag and data, because code and
                // validate are read from the data.
                if (response != null && response.success && response.data != null) {
                    CaptchaResult result = new CaptchaResult(true, "");
                    result.instanceId = instanceId;
                    result.code = response.data.code;
                    result.validate = response.data.validate;
                    onFragmentResult(result);
                    toast(getString(StringIds.verifySuccessTip));
                    // Finishing is delayed by 500 ms through the base helper, so the success toast
                    // has a moment to appear before the fragment closes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    //  Validation failed.and does not exceed the maximum number of attempts
                    if (++retryCount < config.getMaxRetryCount()) {
                        // A null response has no message of its own, so a fixed text is reported
                        // instead.
                        CaptchaResult result = new CaptchaResult(false, response == null ? "Service returned data error" : response.message);
                        onFragmentResult(result);
                        log("角度验证失败");
                        // Passing true makes the slider go back to zero and then load a new
                        // picture for the next try.
                        resetSeekBar(true);
                        tipView.setVisibility(View.VISIBLE);
                        tipView.setText(StringIds.verifyFailedTip);
                        tipView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The check stops the delayed hide from touching the view after
                                // the fragment is no longer active.
                                if (isActive()) {
                                    tipView.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    } else {
                        // Passing false only animates back to zero, with no reload, so nothing
                        // re-enables the slider and the attempt budget stays spent.
                        resetSeekBar(false);
                        seekBar.setEnabled(false);
                        CaptchaResult result = new CaptchaResult(false, "超过最大次数");
                        onFragmentResult(result);
                        log("超过最大次数");
                    }
                }
            }
        });
    }

    public final void resetSeekBar(final boolean reloadOnEnd) {
        // Animates from the current progress down to zero over 500 ms. An already zero slider
        // still runs the start and end callbacks.
        ValueAnimator animator = ValueAnimator.ofInt(seekBar.getProgress(), 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                seekBar.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The reload gives a new image for the next attempt. The slider is enabled here
                // because onAnimationStart disabled it; loadCaptchaImage disables it again until the image arrives.
                if (reloadOnEnd) {
                    seekBar.setEnabled(true);
                    loadCaptchaImage();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress and rotation are set together so the picture turns back as the thumb
                // returns.
                int value = (int) animation.getAnimatedValue();
                seekBar.setProgress(value);
                image.setRotation(value);
            }
        });
        animator.start();
    }
}
