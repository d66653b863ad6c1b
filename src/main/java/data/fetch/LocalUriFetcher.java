package data.fetch;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens the uri in loadData() and keeps the result in data so that cleanup() can close it later.
 * Subclasses supply the open and close steps.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver resolver;

    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority,
                        @NonNull DataCallback<? super T> callback) {
        // Only FileNotFoundException goes to callback.onLoadFailed; any other exception from
        // openData propagates out of loadData().
        try {
            data = openData(uri, resolver);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }

            callback.onLoadFailed(e);
            return;
        }

        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        // data is still null if loadData() never ran or the first open failed.
        if (data != null) {
            try {
                // Close failures are swallowed, so cleanup never throws.
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * openData runs synchronously inside loadData(), so nothing is left pending here to interrupt.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Opens the resource and returns an object that the implementing class can use to access the
     * data.
     *
     * @param uri      The uri of the resource.
     * @param resolver The {@link ContentResolver} to open the resource with.
     */
    public abstract T openData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    /**
     * Closes the resources (freeing any resources or releasing any streams) associated with the given
     * resource.
     *
     * @param data The resource associated with this data retriever.
     */
    public abstract void closeData(T data) throws IOException;

}
