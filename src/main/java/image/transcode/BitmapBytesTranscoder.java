/*
 * Turns a decoded Bitmap resource into encoded image bytes, compressing with the format and
 * quality chosen at construction. The no-arg constructor picks JPEG at quality 100.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   public final Bitmap.CompressFormat compressFormat;
   public final int quality;

   public BitmapBytesTranscoder() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
      // Compresses into an in-memory stream and then recycles the input resource, so the caller
      // must not use toTranscode after this returns. The returned BytesResource holds the copied
      // array.
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      toTranscode.get().compress(this.compressFormat, this.quality, os);
      toTranscode.recycle();
      return new BytesResource(os.toByteArray());
   }

   public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
      this.compressFormat = compressFormat;
      this.quality = quality;
   }
}
