package image.transcode;

import options.Options;

import app.model.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import util.ByteBufferUtil;

/**
 * Copies the GIF's existing buffer into bytes without re-encoding. Unlike the bitmap path, it does
 * not recycle the resource.
 */
public class GifBytesTranscoder implements ResourceTranscoder<gif.GifDrawable, byte[]> {
   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<gif.GifDrawable> toTranscode, @NonNull Options options) {
      gif.GifDrawable gifData = toTranscode.get();
      ByteBuffer byteBuffer = gifData.getBuffer();
      return new bytes.SimpleResource(ByteBufferUtil.toBytes(byteBuffer));
   }
}
