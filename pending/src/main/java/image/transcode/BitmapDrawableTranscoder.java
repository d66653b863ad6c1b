package image.transcode;

import options.Options;

import app.model.Resource;

import bitmap.BitmapDrawableUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ResourceUtil;

/**
 * Wraps bitmap resources as BitmapDrawables, using the same Resources for every call.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
   public final Resources resources;

   public BitmapDrawableTranscoder(@NonNull Resources resources) {
      // Fails at construction on null Resources rather than at the first transcode.
      this.resources = ResourceUtil.checkNotNull(resources);
   }

   @Override
   @Nullable
   public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
      return BitmapDrawableUtil.obtain(this.resources, toTranscode);
   }
}
