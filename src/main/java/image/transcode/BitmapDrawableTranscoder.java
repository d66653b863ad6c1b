/*
 * Wraps a Bitmap resource as a BitmapDrawable resource bound to the given Resources, without
 * copying pixels.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   public final Resources resources;

   public BitmapDrawableTranscoder(@NonNull Resources resources) {
      // Throws at construction when resources is null, rather than failing at the first transcode.
      this.resources = Preconditions.checkNotNull(resources);
   }

   @Override
   @Nullable
   public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
      // Delegates to Glide's LazyBitmapDrawableResource, which keeps the bitmap resource and
      // creates the drawable only when it is requested. The input is kept, not recycled.
      return LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
   }
}
