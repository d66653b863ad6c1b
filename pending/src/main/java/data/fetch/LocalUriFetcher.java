package data.fetch;

import F0.d_2;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens the uri in d() and keeps the result in data so that b() can close it later. Subclasses
 * supply the open and close steps.
 */
public abstract class LocalUriFetcher<T> implements d_2<T> {
    public final Uri uri;
    public final ContentResolver resolver;

    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void d(@NonNull B0.g_2 priority,
                        @NonNull d_2.a_2<? super T> callback) {
        // Only FileNotFoundException goes to callback.c; any other exception from openData
        // propagates out of d().
        try {
            data = openData(uri, resolver);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }

            callback.c(e);
            return;
        }

        callback.g(data);
    }

    @Override
    public void b() {
        // data is still null if d() never ran or the first open failed.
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
     * openData runs synchronously inside d(), so nothing is left pending here to interrupt.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public E0.a_2 e() {
        return E0.a_2.LOCAL;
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
