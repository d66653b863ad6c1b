/*
 * Turns an image string from a JSON reply into a Bitmap: ImageRequest.loadBytes converts the
 * string to bytes and BitmapFactory decodes them, giving null if they aren't an image.
 */
package app.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

class UrlBitmapCallable implements Callable<Bitmap> {
    private final ImageRequest imageRequest;
    private final String imageUrl;

    public UrlBitmapCallable(ImageRequest imageRequest, String imageUrl) {
        this.imageRequest = imageRequest;
        this.imageUrl = imageUrl;
    }

    @Override
    public Bitmap call() {
        final byte[] bytes = imageRequest.loadBytes(imageUrl);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
