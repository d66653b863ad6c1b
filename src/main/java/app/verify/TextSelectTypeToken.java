/*
 * Gson type token capturing BaseResponse<TextSelectData>, so ImageRequest can parse text-select
 * replies with their generic payload type.
 */
package app.verify;

import com.google.gson.reflect.TypeToken;

class TextSelectTypeToken extends TypeToken<BaseResponse<TextSelectData>> {
    private final ImageRequest imageRequest;

    public TextSelectTypeToken(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }
}
