/*
 * Collects file helpers: recursive delete and size, content URIs, media scanning and writing
 * streams or byte arrays to a path. writeBytes wraps the bytes in a stream and goes through
 * writeFile, which copies with StreamKit and closes both streams once both are non-null.
 */
package app.kit;

import android.content.Context;
import android.net.Uri;

import com.ixvoro.android.kit.view.BestProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileKit extends Kit {

    public boolean deleteRecursive(File fileOrDirectory) {
        if (!exists(fileOrDirectory)) {
            return false;
        }
        // Children are deleted first since a directory must be empty to delete; their results are
        // ignored, so one undeletable child makes the final delete return false.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (null != files) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        return fileOrDirectory.delete();
    }

    public boolean exists(File file) {
        return notNull(file) && file.exists();
    }

    public long sizeOf(File file) {
        if (!exists(file)) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }

        // Directories contribute nothing themselves; the total is the sum of file lengths found
        // recursively, e.g. a folder with files of 100 and 250 bytes gives 350.
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {  // not a readable directory
            return 0;
        }
        for (File child : files) {
            size += sizeOf(child);
        }
        return size;
    }

    public long sizeOfPath(String path) {
        return sizeOf(new File(path));
    }

    public Uri createContentUri(Context context, File file) {
        return BestProvider.getFileUri(context, file);
    }

    public Uri createAppContentUri(File file) {
        return createContentUri(getAppContext(), file);
    }

    /**
     * Hands a saved image to the media scanner so that the gallery lists it.
     */
    public void addToGallery(File file) {
        // Passing null for MIME types and callback lets the scanner infer the type and gives no
        // notice of completion.
        android.media.MediaScannerConnection.scanFile(getAppContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    public boolean writeFile(String path, InputStream inputStream) {
        return writeFile(path, inputStream, false);
    }

    public boolean writeFile(String path, InputStream inputStream, boolean append) {
        boolean success = false;
        // A null path or stream returns false without closing the stream; past these checks the
        // caller's stream is closed in all cases.
        if (isNull(path)) {
            return false;
        }
        if (isNull(inputStream)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // append false truncates an existing file; true adds to its end.
            fileOutputStream = new FileOutputStream(path, append);
            getStreams().copy(inputStream, fileOutputStream);
            fileOutputStream.flush();
            // Success is set only after copy and flush finish; a close failure in finally is
            // logged but does not change it.
            success = true;
        } catch (Exception e) {
            getLogger().logError(e);
        } finally {
            getStreams().closeQuietly(inputStream);
            getStreams().closeQuietly(fileOutputStream);
        }
        return success;
    }

    public boolean writeBytes(String path, byte[] rawBytes) {
        // Empty arrays are rejected here because toInputStream would return null for them anyway.
        if (null == rawBytes || rawBytes.length <= 0) {
            return false;
        }
        InputStream inputStream = getStreams().toInputStream(rawBytes);
        return writeFile(path, inputStream);
    }
}
