/*
 * Mutable settings for one captcha launch: app key, server base URL, test mode, retry limit,
 * theme, cancelability and captcha kind. Setters return the same object so calls can be chained.
 */
package app.verify;

import android.text.TextUtils;

public final class CaptchaConfig {
    /**
     * 旋转验证
     * */
    public static final String CAPTCHA_TYPE_ROTATE_PIC = "rotate_pic";
    /**
     * 滑动验证
     * */
    public static final String CAPTCHA_TYPE_SLIDE_PIC = "slide_pic";
    /**
     * 选择文字验证
     * */
    public static final String CAPTCHA_TYPE_TEXTSEL_PIC = "textSel_pic";
    /**
     * 推理验证
     * */
    public static final String CAPTCHA_TYPE_INFERENCE_PIC = "inference_pic";

    public String appKey = "";
    public String baseUrl;
    public int maxRetryCount = 10;
    public boolean testMode = false;
    public int themeRes = ThemeIds.theme;
    public boolean cancelable = false;
    /**
     * Must be one of the four CAPTCHA_TYPE_ constants; any other value makes CaptchaLauncher show
     * nothing and ImageRequest return an empty result.
     */
    public String type = CaptchaConfig.CAPTCHA_TYPE_ROTATE_PIC;

    public String getAppKey() {
        return appKey;
    }

    /**
     * A null or empty baseUrl falls back to a built-in host chosen by testMode. A custom value is
     * returned as is and should end with a slash, because callers append paths such as
     * api/captcha/init directly.
     */
    public String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            return isTestMode() ? "http://captchatest.example/" : "http://captcha.example/";
        } else {
            return baseUrl;
        }
    }

    public int getThemeRes() {
        return themeRes;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getType() {
        return type;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public CaptchaConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public CaptchaConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public CaptchaConfig setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public CaptchaConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CaptchaConfig setType(String type) {
        this.type = type;
        return this;
    }
}
