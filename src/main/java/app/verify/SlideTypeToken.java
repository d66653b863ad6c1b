/*
 * Gson type token capturing BaseResponse<CaptchaImageData>, so ImageRequest can parse slide
 * replies with their generic payload type.
 */
package app.verify;

import com.google.gson.reflect.TypeToken;

class SlideTypeToken extends TypeToken<BaseResponse<CaptchaImageData>> {
    private final ImageRequest imageRequest;

    public SlideTypeToken(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }
}
