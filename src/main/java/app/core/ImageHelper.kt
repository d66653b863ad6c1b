/*
 * Writes bitmaps to JPEG files under a size limit, builds image file paths under the app storage
 * directory, loads drawables or URLs into views with Glide, and reads files into Base64.
 * saveBitmap calls compressToFile repeatedly at falling quality on one path, so each pass
 * overwrites the last. Errors are logged through the BaseApplication and become 0, null or false
 * instead of being thrown.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.util.Base64
import android.view.View
import androidx.annotation.DrawableRes
import app.bank.select.DrawableImageTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import app.kit.Kit

class ImageHelper(private val appManager: BaseApplication) {

    /**
     * Target size for saveBitmap: 100 × 1024 = 102,400 bytes.
     */
    private val maxSize: Long = 100 * 1024L
    private val compressFormat: CompressFormat = CompressFormat.JPEG
    private val pendingFiles: MutableList<String> = mutableListOf()

    /**
     * Writes the bitmap to path and returns the resulting file length in bytes; a null bitmap, a
     * null path or any thrown error gives 0.
     */
    fun compressToFile(bitmap: Bitmap?, format: CompressFormat?, quality: Int, path: String?): Long {
        bitmap?.let { bmp ->
            return Kit.instance().streams.run {
                var outputStream: FileOutputStream? = null
                try {
                    val file = File(path)
                    outputStream = FileOutputStream(path)
                    bmp.compress(format, quality, outputStream)
                    if (file.exists()) file.length() else 0L
                } catch (ignored: Throwable) {
                    appManager.logError(ignored)
                    0L
                } finally {
                    closeQuietly(outputStream)
                }
            }
        }
        return 0
    }

    /**
     * Returns a fresh path only, without creating the file; null when the ImageDir folder is
     * missing and cannot be made.
     */
    fun createImageFile(suffix: String = ".jpg"): File? {
        val imageFileDir = File(appManager.storageDir, "ImageDir")
        if (!imageFileDir.exists() && !imageFileDir.mkdirs()) {
            return null
        }
        // ".jpg" gives "<uuid>.jpg"; any other suffix, e.g. ".mp4", gives "VID_<uuid>.mp4".
        return if (suffix == ".jpg") {
            File(imageFileDir, "${UUID.randomUUID()}.jpg")
        } else {
            File(imageFileDir, "VID_${UUID.randomUUID()}$suffix")
        }
    }

    @Suppress("CheckResult")
    fun loadResourceInto(view: View, @DrawableRes resId: Int) {
        // 0 is never a valid resource ID, so there is nothing to load.
        if (resId == 0) return
        try {
            // DATA caches the undecoded source; errors thrown while starting the load are logged,
            // not rethrown.
            Glide.with(view.context).asDrawable().load(resId).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(DrawableImageTarget(view))
        } catch (ignored: Throwable) {
            appManager.logError(ignored)
        }
    }

    @Suppress("CheckResult")
    fun loadUrlInto(view: View, url: String?) {
        try {
            if (!url.isNullOrEmpty()) {
                Glide.with(view.context).asDrawable().load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(DrawableImageTarget(view))
            }
        } catch (ignored: Throwable) {
            appManager.logError(ignored)
        }
    }

    fun saveBitmap(path: String?, bitmap: Bitmap?): Boolean {
        if (path != null && bitmap != null) {
            // Lower the quality step by step until the file fits into maxSize
            var quality = 100
            var size: Long
            // Trace: quality runs 100, 95 … 30, so there are at most 15 writes; e.g. 150 KB at 100
            // then 90 KB at 95 stops after two. A failed write returns 0, which also ends the
            // loop.
            do {
                size = compressToFile(bitmap, compressFormat, quality, path)
                quality -= 5
            } while (size > maxSize && quality > 25)
            // True whenever the last write produced bytes, even if that file is still above
            // maxSize.
            return size > 0
        }
        return false
    }

    /**
     * Reads the whole file into memory and returns it as single-line Base64 (NO_WRAP); any
     * Exception, including one from a null file, yields null.
     */
    fun encodeToBase64(file: File?): String? {
        var inputStream: FileInputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        try {
            inputStream = FileInputStream(file)
            outputStream = ByteArrayOutputStream()
            Kit.instance().streams.copy(inputStream, outputStream)
            return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
        } catch (ignored: Exception) {
            if (file != null) {
                appManager.logError(ignored, file)
            }
        } finally {
            Kit.instance().streams.closeQuietly(inputStream)
            Kit.instance().streams.closeQuietly(outputStream)
        }
        return null
    }
}
