/*
 * Converts a Drawable resource to bytes by checking its runtime type and handing it to one of two
 * injected transcoders. Bitmap drawables go to the bitmap transcoder and GIF drawables go to the
 * GIF transcoder. Any other drawable type yields null, which the ResourceTranscoder contract
 * allows.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   public final BitmapPool bitmapPool;
   public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
   public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   /**
    * Unchecked cast through the raw type. It is valid only after the caller has confirmed that the
    * content is a GifDrawable, as transcode does.
    */
   @NonNull
   public static Resource<GifDrawable> toGifResource(@NonNull Resource<Drawable> toConvert) {
      return (Resource<GifDrawable>) (Resource) toConvert;
   }

   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
      Drawable drawable = toTranscode.get();
      // The drawable's bitmap is wrapped in a new BitmapResource tied to the pool, so the bitmap
      // transcoder gets a Resource it can recycle. The original drawable resource is not touched.
      if (drawable instanceof BitmapDrawable) {
         return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      } else {
         // The GIF branch passes the same resource on, retyped, rather than wrapping it in a new
         // one.
         return drawable instanceof GifDrawable ? this.gifTranscoder.transcode(toGifResource(toTranscode), options) : null;
      }
   }
}
