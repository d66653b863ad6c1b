/*
 * Builds the three HTTP requests of a captcha session: creating an instance, fetching its image,
 * and submitting the user's answer. The instanceId returned by initInstance is the key passed to
 * the other two. Each method returns a fresh request whose URL and form fields are filled in only
 * when buildRequest runs.
 */
package app.verify;

import app.api.ApiRequest;
import okhttp3.Request;

public class CaptchaApi {
    public final CaptchaConfig config;
    /**
     * Copied from the config once, so a base URL changed on the config later doesn't reach this
     * object; the app key and type are read each time a request is built.
     */
    public final String apiBaseUrl;

    public CaptchaApi(CaptchaConfig config) {
        this.config = config;
        this.apiBaseUrl = config.getBaseUrl();
    }

    public ApiRequest<BaseResponse<InstanceInfo>> initInstance() {
        return new ApiRequest<BaseResponse<InstanceInfo>>() {
            @Override
            public Request buildRequest() {
                setUrl(apiBaseUrl + "api/captcha/init");
                formBuilder().add("appKey", config.getAppKey())
                        .add("type", config.getType());
                return super.buildRequest();
            }
        };
    }

    public ApiRequest<BaseResponse<Object>> loadImage(final String instanceId) {
        return new ImageRequest(this, instanceId);
    }

    public ApiRequest<BaseResponse<VerifyData>> verifyFirst(final String instanceId, final String verifyData) {
        return new ApiRequest<BaseResponse<VerifyData>>() {
            @Override
            public Request buildRequest() {
                setUrl(apiBaseUrl + "api/captcha/verify/first");
                formBuilder().add("appKey", config.getAppKey())
                        .add("instanceId", instanceId)
                        .add("verifyReq", verifyData);
                return super.buildRequest();
            }
        };
    }
}
