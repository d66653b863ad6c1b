/*
 * Opens the captcha dialog described by a config and returns a LiveData that receives each
 * CaptchaResult the dialog reports. It rejects a config without an app key and maps the captcha
 * type to one fragment class. It then finishes any earlier fragment of that class found under its
 * canonical class name as tag. Finally it injects the config and a result callback before showing
 * the new fragment as a dialog.
 */
package app.verify;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.security.InvalidParameterException;

import app.view.event.BestFragment;

public class CaptchaLauncher {
    public static LiveData<CaptchaResult> launch(@NonNull FragmentManager fragmentManager, @NonNull CaptchaConfig config) {
        MutableLiveData<CaptchaResult> result = new MutableLiveData<>();
        // Checked before any fragment work, so an empty key throws InvalidParameterException to
        // the caller instead of opening a dialog.
        if (TextUtils.isEmpty(config.getAppKey())) {
            throw new InvalidParameterException("The app key can'n be null");
        }
        BaseCaptchaFragment fragment = null;
        if (CaptchaConfig.CAPTCHA_TYPE_ROTATE_PIC.equals(config.getType())) {
            BaseCaptchaFragment rotateVerifyFragment = (BaseCaptchaFragment) fragmentManager.findFragmentByTag(RotateVerifyFragment.class.getCanonicalName());
            if (rotateVerifyFragment != null) {
                rotateVerifyFragment.finish();
            }
            fragment = new RotateVerifyFragment();
        } else if (CaptchaConfig.CAPTCHA_TYPE_SLIDE_PIC.equals(config.getType())) {
            BaseCaptchaFragment slideVerifyFragment = (BaseCaptchaFragment) fragmentManager.findFragmentByTag(SlideVerifyFragment.class.getCanonicalName());
            if (slideVerifyFragment != null) {
                slideVerifyFragment.finish();
            }
            fragment = new SlideVerifyFragment();
        } else if (CaptchaConfig.CAPTCHA_TYPE_TEXTSEL_PIC.equals(config.getType())) {
            BaseCaptchaFragment textSelectFragment = (BaseCaptchaFragment) fragmentManager.findFragmentByTag(TextSelectFragment.class.getCanonicalName());
            if (textSelectFragment != null) {
                textSelectFragment.finish();
            }
            fragment = new TextSelectFragment();
        } else if (CaptchaConfig.CAPTCHA_TYPE_INFERENCE_PIC.equals(config.getType())) {
            BaseCaptchaFragment inferenceFragment = (BaseCaptchaFragment) fragmentManager.findFragmentByTag(InferenceFragment.class.getCanonicalName());
            if (inferenceFragment != null) {
                inferenceFragment.finish();
            }
            fragment = new InferenceFragment();
        }
        // Null only when the type matches none of the four constants; then nothing is shown and
        // the returned LiveData never receives a value.
        if (fragment != null) {
            fragment.config = config;
            fragment.setFragmentResult(new BestFragment.ViewCallback<Object>() {
                @Override
                public void onViewCallback(Object o) {
                    // postValue lets the fragment report from any thread; if several results
                    // arrive before the main thread delivers them, observers see only the latest.
                    if (o instanceof CaptchaResult) {
                        result.postValue((CaptchaResult) o);
                    }
                }
            });
            fragment.showAsDialog(fragmentManager);
        }
        return result;
    }
}
