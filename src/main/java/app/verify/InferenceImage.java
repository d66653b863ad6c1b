/*
 * Holds the full inference picture and the eight tiles ImageRequest cuts from it.
 */
package app.verify;

import android.graphics.Bitmap;

import java.util.List;

public class InferenceImage {
    public Bitmap bitmap;
    public List<Bitmap> bitmaps;
}
