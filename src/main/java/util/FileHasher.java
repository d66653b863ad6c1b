/*
 * Computes a file's MD5 by streaming it in fixed-size chunks, so a large file is never held in
 * memory whole, and then writes the digest as hex.
 */
package util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileHasher {

    private FileHasher() {
    }

    /**
     * The file's MD5 as lower-case hex, or "" when it cannot be read.
     */
    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream. Only the first read bytes are fed to the
            // digest, since the last chunk is usually shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so each of the 16 digest bytes gives two characters
                // and the result is 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
