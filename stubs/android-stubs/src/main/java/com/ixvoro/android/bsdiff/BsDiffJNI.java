/*
 * Stand-in for the app's bsdiff native library (JNI), which is not in the tree. It applies a
 * bsdiff patch with jbsdiff, a Java implementation of the same format.
 */
package com.ixvoro.android.bsdiff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

public class BsDiffJNI {

    /**
     * Writes newPath from oldPath and the patch; 0 on success, -1 on any failure.
     */
    public int bspatch(String oldPath, String newPath, String patchPath) {
        try (OutputStream out = new FileOutputStream(newPath)) {
            byte[] old = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patch = Files.readAllBytes(new File(patchPath).toPath());
            Patch.patch(old, patch, out);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
