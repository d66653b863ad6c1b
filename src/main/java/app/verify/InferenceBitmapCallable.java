/*
 * Reads the whole response body as bytes and decodes the full inference picture, which
 * ImageRequest then cuts into tiles.
 */
package app.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Response;

class InferenceBitmapCallable implements Callable<Bitmap> {
    private final ImageRequest imageRequest;
    private final Response response;

    public InferenceBitmapCallable(ImageRequest imageRequest, Response response) {
        this.imageRequest = imageRequest;
        this.response = response;
    }

    @Override
    public Bitmap call() throws IOException {
        final byte[] bytes = response.body().bytes();
        // A null result means the bytes were not a decodable image, and ImageRequest then reports
        // failure.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
