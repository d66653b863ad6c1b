/*
 * Produces bytes for a GIF by copying the data buffer held by the GifDrawable into a new array.
 * The result is therefore the stored GIF data, not a re-encoding of its frames.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
      GifDrawable gifData = toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
   }
}
