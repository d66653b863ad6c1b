/*
 * Stand-in for the video compression library the photo picker calls (VideoCompressor.with(context)
 * .input(..).output(..)...start()), which no registry here serves. It does not transcode: start()
 * copies the input file to the output path, so the picker still gets a playable file.
 */
package app.video;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {
    private String input;
    private String output;

    private VideoCompressor() {
    }

    public static VideoCompressor with(Context context) {
        return new VideoCompressor();
    }

    public VideoCompressor input(String path) {
        input = path;
        return this;
    }

    public VideoCompressor output(String path) {
        output = path;
        return this;
    }

    public VideoCompressor width(int width) {
        return this;
    }

    public VideoCompressor height(int height) {
        return this;
    }

    public VideoCompressor bitrate(int bitrate) {
        return this;
    }

    public VideoCompressor quality(int quality) {
        return this;
    }

    /**
     * Runs on the calling thread, as the picker calls it from a background task. Returns whether
     * the output was written.
     */
    public boolean start() {
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
