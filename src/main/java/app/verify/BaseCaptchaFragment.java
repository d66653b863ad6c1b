package app.verify;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.view.event.BestFragment;

/**
 * The dialog every captcha type shows in: the launcher's config, the captcha server's API for it,
 * the instance being solved and the failed tries so far. Results go out through onFragmentResult.
 */
public class BaseCaptchaFragment extends BestFragment {
    public CaptchaConfig config;
    public CaptchaApi captchaApi;
    public String instanceId;
    public int retryCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captchaApi = new CaptchaApi(config);
        setCancelable(config.isCancelable());
    }
}
