/*
 * Null-safe helpers for closing cursors and streams with logged errors, converting text and bytes
 * to streams, and copying between streams.
 */
package app.kit;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamKit extends Kit {

    public void closeCursor(Cursor cursor) {
        if (notNull(cursor)) {
            try {
                cursor.close();
            } catch (Throwable t) {
                getLogger().logError(t);
            }
        }
    }

    public void closeQuietly(Closeable closeable) {
        if (notNull(closeable)) {
            try {
                closeable.close();
            } catch (Throwable t) {
                getLogger().logError(t);
            }
        }
    }

    public byte[] toBytes(String text) {
        // Uses the platform default charset.
        return isNull(text) ? null : text.getBytes();
    }

    public InputStream toInputStream(byte[] rawBytes) {
        return (null == rawBytes || rawBytes.length == 0) ? null : new ByteArrayInputStream(rawBytes);
    }

    public void copy(InputStream in, OutputStream out) throws IOException {
        // A null stream on either side copies nothing and reports no error; neither stream is
        // closed here.
        if (notNull(in) && notNull(out)) {
            byte[] buf = new byte[8192];
            while (true) {
                int bytesRead = in.read(buf, 0, buf.length);
                // Stops at end of stream, signalled by -1.
                if (bytesRead <= 0) break;
                out.write(buf, 0, bytesRead);
            }
        }
    }
}
