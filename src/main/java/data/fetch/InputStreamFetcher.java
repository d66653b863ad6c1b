package data.fetch;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public InputStreamFetcher(InputStream is, ArrayPool byteArrayPool) {
        this.stream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Sets the mark at the first byte with a 5 MiB read limit (5 * 1024 * 1024), so
        // rewindAndGet() can rewind to the start as long as no more than that has been read since.
        this.stream.mark(5242880); // 5M
    }

    // Rewinds the buffered stream to its mark and hands it out again
    @Override
    @NonNull
    public InputStream rewindAndGet() throws IOException {
        stream.reset();
        return stream;
    }

    @Override
    public void cleanup() {
        stream.release();
    }

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool arrayPool;

        public Factory(ArrayPool byteArrayPool) {
            this.arrayPool = byteArrayPool;
        }

        @Override
        @NonNull
        public DataRewinder<InputStream> build(InputStream data) {
            // Each call wraps the given stream in a new fetcher, and all of those fetchers share
            // this factory's byte array pool.
            return new InputStreamFetcher(data, arrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
