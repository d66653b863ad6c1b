package data.fetch;

import F0.e_2;

import P0.t_2;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher implements e_2<InputStream> {
    public final t_2 stream;

    public InputStreamFetcher(InputStream is, I0.b_2 byteArrayPool) {
        this.stream = new t_2(is, byteArrayPool);
        // Sets the mark at the first byte with a 5 MiB read limit (5 * 1024 * 1024), so a() can
        // rewind to the start as long as no more than that has been read since.
        this.stream.mark(5242880); // 5M
    }

    // Rewinds the buffered stream to its mark and hands it out again
    @Override
    @NonNull
    public InputStream a() throws IOException {
        stream.reset();
        return stream;
    }

    @Override
    public void b() {
        stream.release();
    }

    public static final class Factory implements e_2.a_2<InputStream> {
        public final I0.b_2 arrayPool;

        public Factory(I0.b_2 byteArrayPool) {
            this.arrayPool = byteArrayPool;
        }

        @Override
        @NonNull
        public e_2<InputStream> b(InputStream data) {
            // Each call wraps the given stream in a new fetcher, and all of those fetchers share
            // this factory's byte array pool.
            return new InputStreamFetcher(data, arrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> a() {
            return InputStream.class;
        }
    }
}
