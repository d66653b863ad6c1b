/*
 * Runs a slide captcha: the server gives a background image and a cut-out piece, and the user
 * drags the piece along the image with a slider. fetchInstance stores instanceId and calls
 * loadCaptchaImage. That load sizes the piece to the scale of the background and enables the
 * slider. Releasing the slider sends the centre of the piece, as a percentage of the image width,
 * through verifyOffset. A failure makes resetSeekBar slide the piece back and load a new pair,
 * until the retry limit in the base class is reached. Each outcome goes to onFragmentResult.
 */
package app.verify;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import androidx.lifecycle.Observer;

import app.api.ApiRequest;
import com.ixvoro.android.southeast.core.R;

public class SlideVerifyFragment extends BaseCaptchaFragment {
    public ImageView image;
    public TextView tipView;
    public SeekBar seekBar;
    /**
     * A separate view moved across the background by translationX and never by layout, so its
     * resting position is its left edge.
     */
    public ImageView pieceView;

    public FrameLayout loadingView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.slideLayout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resetting here gives each newly created view the full number of attempts.
        retryCount = 0;

        image = view.findViewById(ViewIds.verifyView);
        tipView = view.findViewById(ViewIds.tipView);
        seekBar = view.findViewById(R.id.captcha_seek_bar);
        pieceView = (ImageView) findViewById(ViewIds.pieceView);
        TextView tvCancel = view.findViewById(ViewIds.refreshButton);
        loadingView = view.findViewById(ViewIds.imageContainer);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gets a new image pair for the current instance, or a new instance first if none
                // is stored.
                loadCaptchaImage();
            }
        });

        // Kept disabled until the first image pair arrives, so no verify call can run without an
        // instance.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is read as a percentage of the image width, capped so the piece never
                // passes the right edge. With an image 300 px wide and a piece 60 px wide,
                // progress 50 gives 150 px, and progress 90 would give 270 but is capped at 240.
                pieceView.setTranslationX(Math.min(image.getWidth() / 100.0f * progress, image.getWidth() - pieceView.getWidth()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The check runs once per drag, on release, and uses the piece position rather
                // than the raw progress.
                verifyOffset(seekBar.getProgress());
            }
        });

        fetchInstance();
    }

    private void fetchInstance() {
        // A null response is ignored and the loading view stays visible. A response that reports
        // failure is reported once and is not retried.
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
                    // loadCaptchaImage and verifyOffset both send this id, so it must be set
                    // before either runs.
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
        // Without an instance there is nothing to load, so one is requested first, and its success
        // path comes back here.
        if (instanceId == null) {
            fetchInstance();
            return;
        }
        image.setImageResource(config.getThemeRes());
        // Both views get the theme placeholder, so the old background and piece are not left
        // visible during the download.
        pieceView.setImageResource(config.getThemeRes());
        loadingView.setVisibility(View.VISIBLE);
        // Disabled during the download so the user cannot drag against the previous pair.
        seekBar.setEnabled(false);
        captchaApi.loadImage(instanceId).asLiveData().observe(this, new Observer<ApiRequest<BaseResponse<Object>>>() {
            @Override
            public void onChanged(ApiRequest<BaseResponse<Object>> request) {
                BaseResponse<Object> response = request.getResponse();
                loadingView.setVisibility(View.GONE);
                // Re-enabled on every answer, including failures, so the slider never stays dead.
                seekBar.setEnabled(true);
                if (response != null && response.data instanceof CaptchaImageData) {
                    log("获取图片成功");
                    CaptchaImageData data = (CaptchaImageData) response.data;
                    image.setImageBitmap(data.imageBitmap);
                    // scale the piece by the same factor as the background image
                    float factor = image.getWidth() * 1f / data.imageBitmap.getWidth();
                    pieceView.getLayoutParams().width = (int) (data.cropImageBitmap.getWidth() * factor);
                    // Setting the same params object again makes the view lay out with the new
                    // width.
                    pieceView.setLayoutParams(pieceView.getLayoutParams());
                    pieceView.setImageBitmap(data.cropImageBitmap);
                } else {
                    // No image: a new instance is fetched unless the request succeeded with a code other than 5001/5008
                    if (response != null) {
                        // A successful response with any other code leaves the placeholders in
                        // place, while a failure or code 5001 or 5008 leads to a new instance
                        // fetch.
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

    private void verifyOffset(int progress) {
        // centre of the piece as a percentage of the image width
        String offset = String.valueOf((pieceView.getTranslationX() + pieceView.getWidth() / 2d) / image.getWidth() * 100d);
        captchaApi.verifyFirst(instanceId, offset).asLiveData().observe(this, new Observer<ApiRequest<BaseResponse<VerifyData>>>() {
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
                    // shows before the fragment closes.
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
                        // Passing true slides the piece back to zero and then loads a new image
                        // pair.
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
                        // No reload here, so the slider stays disabled once the attempt budget is
                        // spent.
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

    private void resetSeekBar(final boolean reloadOnEnd) {
        // Animates progress from its current value down to zero over 500 ms. An already zero
        // slider still runs the start and end callbacks.
        ValueAnimator animator = ValueAnimator.ofInt(seekBar.getProgress(), 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                seekBar.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The reload gives a fresh image pair. The slider is enabled here because
                // onAnimationStart disabled it; loadCaptchaImage disables it again until the image arrives.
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
                int value = (int) animation.getAnimatedValue();
                seekBar.setProgress(value);
                // Uses the same capped percentage formula as the slider listener, so the piece
                // moves back along the path it took.
                pieceView.setTranslationX(Math.min(image.getWidth() / 100f * value, image.getWidth() - pieceView.getWidth()));
            }
        });
        animator.start();
    }
}
