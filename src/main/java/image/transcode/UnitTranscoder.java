/*
 * Identity transcoder that returns its input resource unchanged. The registry uses it when the
 * requested output type already covers the input type.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
   /**
    * One shared instance serves every type. The unchecked cast in getIdentity cannot produce a
    * value of the wrong type because transcode only returns its argument.
    */
   public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder();

   public static <Z> ResourceTranscoder<Z, Z> getIdentity() {
      return (ResourceTranscoder<Z, Z>) IDENTITY;
   }

   @Override
   @Nullable
   public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
      return toTranscode;
   }
}
