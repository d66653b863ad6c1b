/*
 * Wraps ImageItem entries under the "imageVo" key; the getter returns the held list itself, which
 * starts empty.
 */
package app.logistics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ImageList {

    @SerializedName("imageVo")
    private ArrayList<ImageItem> imageVo = new ArrayList<>();

    public final ArrayList<ImageItem> getImageVo() {
        return this.imageVo;
    }

}
