package app.verify;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 * 滑动验证图片
 */
public class CaptchaImageData {
    //背景图片 Url，下载后的到背景图片
    @SerializedName("image")
    public String image;

    //裁剪图片 Url ，下载后得到需要放入背景图的裁剪图
    @SerializedName("cropImage")
    public String cropImage;

    //背景图片
    public transient Bitmap imageBitmap;
    //裁剪图片
    public transient Bitmap cropImageBitmap;
}
