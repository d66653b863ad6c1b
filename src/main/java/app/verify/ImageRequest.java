/*
 * Fetches the image for one captcha instance and turns the reply into a BaseResponse whose data
 * depends on the configured captcha type. Rotate and inference replies are raw image bytes decoded
 * into bitmaps. Slide and text-select replies are JSON whose image strings become bitmaps through
 * loadBitmap, UrlBitmapCallable and loadBytes. The type is read from the config at parse time.
 */
package app.verify;

import android.graphics.Bitmap;
import android.net.Uri;

import java.lang.reflect.Type;
import java.util.Arrays;

import app.api.ApiRequest;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRequest extends ApiRequest<BaseResponse<Object>> {
    private final CaptchaApi captchaApi;
    private final String imageName;

    public ImageRequest(CaptchaApi captchaApi, String imageName) {
        this.captchaApi = captchaApi;
        this.imageName = imageName;
    }

    @Override
    public Request buildRequest() {
        // The app key and instance id become escaped path segments, and t carries the current time
        // so each request has a distinct URL. For example, base B, key k and id i1 give B +
        // api/captcha/image/k/i1?t=<millis>.
        final String url = Uri.parse(captchaApi.apiBaseUrl + "api/captcha/image/")
                .buildUpon()
                .appendPath(captchaApi.config.getAppKey())
                .appendPath(imageName)
                .appendQueryParameter("t", String.valueOf(System.currentTimeMillis()))
                .build()
                .toString();
        return requestBuilder()
                .url(url)
                .get()
                .build();
    }

    @Override
    public BaseResponse<Object> parseResponse(Response response) throws Exception {
        // Returned untouched when there is no body or the type is unknown, so callers see
        // success=false and null data.
        BaseResponse<Object> result = new BaseResponse<>();
        if (response.body() != null) {
            if (CaptchaConfig.CAPTCHA_TYPE_ROTATE_PIC.equals(captchaApi.config.getType())) {
                result.data = kit().call(new BodyBitmapCallable(this, response));
                result.success = result.data != null;
            } else if (CaptchaConfig.CAPTCHA_TYPE_SLIDE_PIC.equals(captchaApi.config.getType())) {
                Type type = new SlideTypeToken(this).getType();
                BaseResponse<CaptchaImageData> captchaImageData = (BaseResponse<CaptchaImageData>) kit().getJson().fromJsonType(response.body().string(), type);
                if (captchaImageData != null) {
                    Object data = captchaImageData.data;
                    if (data instanceof CaptchaImageData) {
                        ((CaptchaImageData) data).imageBitmap = loadBitmap(((CaptchaImageData) data).image);
                        ((CaptchaImageData) data).cropImageBitmap = loadBitmap(((CaptchaImageData) data).cropImage);
                    }
                }
                // The raw cast lets the typed reply be returned as BaseResponse<Object>; success
                // and message come from the parsed JSON, not from this method.
                return (BaseResponse) captchaImageData;
            } else if (CaptchaConfig.CAPTCHA_TYPE_TEXTSEL_PIC.equals(captchaApi.config.getType())) {
                Type type = new TextSelectTypeToken(this).getType();
                BaseResponse<TextSelectData> textSelectData = (BaseResponse<TextSelectData>) kit().getJson().fromJsonType(response.body().string(), type);
                if (textSelectData != null) {
                    Object data = textSelectData.data;
                    if (data instanceof TextSelectData) {
                        ((TextSelectData) data).imageBitmap = loadBitmap(((TextSelectData) data).image);
                    }
                }
                return (BaseResponse) textSelectData;
            } else if (CaptchaConfig.CAPTCHA_TYPE_INFERENCE_PIC.equals(captchaApi.config.getType())) {
                InferenceImage inferenceImage = new InferenceImage();
                inferenceImage.bitmap = kit().call(new InferenceBitmapCallable(this, response));
                if (inferenceImage.bitmap != null) {
                    final int totalWidth = inferenceImage.bitmap.getWidth();
                    final int totalHeight = inferenceImage.bitmap.getHeight();
                    // Cuts the picture into a 4x2 grid: indices 0-3 are the top row from left to
                    // right, and 4-7 are the bottom row. A 400x200 image gives 100x100 tiles at x
                    // = 0, 100, 200, 300. With height 201, subHeight is 100 and the bottom tiles
                    // get min(101, 100) = 100. Pixels left over from integer division are dropped.
                    final int subWidth = totalWidth / 4;
                    final int subHeight = totalHeight / 2;
                    Bitmap[] bitmaps = new Bitmap[8];
                    for (int i = 0; i < 4; i++) {
                        bitmaps[i] = Bitmap.createBitmap(inferenceImage.bitmap, i * subWidth, 0, subWidth, subHeight);
                        bitmaps[i + 4] = Bitmap.createBitmap(inferenceImage.bitmap, i * subWidth, subHeight, subWidth, Math.min(totalHeight - subHeight, subHeight));
                    }
                    inferenceImage.bitmaps = Arrays.asList(bitmaps);
                }
                // The bitmap check comes first, so bitmaps, which stays null when decoding failed,
                // is never dereferenced.
                if (inferenceImage.bitmap != null && !inferenceImage.bitmaps.isEmpty()) {
                    result.data = inferenceImage;
                    result.success = true;
                }
            }
        }
        return result;
    }

    /**
     * 加载图片
     */
    public final Bitmap loadBitmap(String imageUrl) {
        return kit().call(new UrlBitmapCallable(ImageRequest.this, imageUrl));
    }

    /**
     * 读取图片地址对应的数据
     */
    byte[] loadBytes(String imageUrl) {
        // Hands the string to the crypto helper's decodeBase64; UrlBitmapCallable decodes the
        // returned bytes as an image.
        return kit().getCrypto().decodeBase64(imageUrl);
    }
}
