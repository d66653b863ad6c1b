/*
 * Loads drawables and writes or scales bitmaps, catching failures, logging them and returning null
 * or false. saveJpeg delegates to saveBitmap with the JPEG format, and saveBitmap closes its
 * stream through getStreams in both the success and failure paths.
 */
package app.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageUtil extends Kit {

    public Drawable getDrawableById(Context context, int drawableId) {
        try {
            // Catches Throwable, so a missing resource id ends as a logged null rather than an
            // exception.
            return ContextCompat.getDrawable(context, drawableId);
        } catch (Throwable error) {
            getLogger().logError(error);
            return null;
        }
    }

    public boolean saveJpeg(String filePath, Bitmap bitmap, int quality) {
        return saveBitmap(filePath, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    @SuppressWarnings("all")
    public boolean saveBitmap(String filePath, Bitmap bitmap, Bitmap.CompressFormat format,
                              int quality) {
        if (!isEmpty(filePath) && bitmap != null) {
            OutputStream outputStream = null;
            try {
                File file = new File(filePath);
                // Creates missing parent directories; when the parent already exists, an old file
                // at the path is deleted before writing. A path with no parent makes getParentFile
                // return null, which throws here and leads to false.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                } else if (file.exists()) {
                    file.delete();
                }
                outputStream = new FileOutputStream(file);
                bitmap.compress(format, quality, outputStream);
                outputStream.flush();
                return true;
            } catch (Exception error) {
                getLogger().logError(error);
            } finally {
                getStreams().closeQuietly(outputStream);
            }
            return false;
        }
        return false;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        try {
            // The casts truncate toward zero: 201x100 at scale 0.5 becomes 100x50. A scale that
            // gives a zero width or height makes createScaledBitmap throw, so the method returns
            // null.
            int width = (int) (bitmap.getWidth() * scale);
            int height = (int) (bitmap.getHeight() * scale);
            // Passing false scales without bilinear filtering.
            return Bitmap.createScaledBitmap(bitmap, width, height, false);
        } catch (Throwable error) {
            getLogger().logError(error);
        }
        return null;
    }

}
