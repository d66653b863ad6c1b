package app.verify;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 选择文字验证
 */
public class TextSelectData {
    //背景图片 Url，下载后的到背景图片
    @SerializedName("image")
    public String image;
    //裁剪字符列表
    @SerializedName("textList")
    public List<String> textList;
    //背景图片
    public transient Bitmap imageBitmap;
}
