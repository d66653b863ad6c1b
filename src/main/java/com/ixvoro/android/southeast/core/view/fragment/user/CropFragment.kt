/*
 * Lets the user crop a chosen image to a square, save it as a JPEG and upload it as the account's
 * head image. The image URI must be supplied through setImgUri before initView loads it into the
 * crop view. Choosing the crop menu item takes the cropped bitmap and writes it to app-specific
 * storage through saveBitmap, which shrinks tall images via resizeBitmap. The saved file is then
 * passed to the upload request. After a successful upload the fragment fires its result, writes
 * the returned URL into the shared user LiveData so observers refresh, and closes itself.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.UserSession
import app.ui.binding.CropImageBinding
import java.io.File
import java.io.FileOutputStream

class CropFragment : BaseBindingFragment<CropImageBinding>() {

    /**
     * Source image location; it stays null until setImgUri is called, so callers must set it
     * before the view is initialised.
     */
    private var mUri: Uri? = null

    override fun initView() {
        super.initView()
        // Loads the image asynchronously from mUri and fixes the crop frame at a 1:1 ratio, so the
        // frame is square.
        mBinding.cropImage.setImageUriAsync(mUri)
        mBinding.cropImage.setAspectRatio(1, 1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_crop)
        // Without this call the crop_menu items from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crop_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_rotate -> {
                // Each press turns the image in the crop view by 90 degrees.
                mBinding.cropImage.rotateImage(90)
                return true
            }

            R.id.menu_crop -> {
                // A null crop result leaves the screen unchanged, yet the item still counts as
                // handled.
                val cropImage = mBinding.cropImage.getCroppedImage()
                if (cropImage != null) {
                    // saveBitmap returns null on any failure, which is reported with a toast
                    // instead of starting the upload.
                    asyncTask { saveBitmap(context, cropImage) }.observe(fragment) {
                        if (it == null) {
                            toast("Picture Save Error")
                        } else {
                            showLoadingView(R.string.loading)
                            // The loading view is dismissed whatever the outcome; a failed upload
                            // only closes that view and keeps this screen open.
                            BaseRequest.uploadHeadImage(it).toLiveData().observe(this) { stringHttpResult ->
                                dismissLoadingView()
                                if (stringHttpResult.isSuccess()) {
                                    toast(R.string.upload_success)
                                    // Notifies the result callback registered through
                                    // setFragmentResult, such as the success-state switch in
                                    // HeadImgSetFragment.
                                    onFragmentResult(null)
                                    // The cached user object is changed in place and set back onto
                                    // the LiveData so its observers are told; with no cached user
                                    // the new URL is not stored locally.
                                    val value = UserSession.resultLiveData.value
                                    if (value != null) {
                                        value.portraitUrl = stringHttpResult.data as String?
                                        UserSession.resultLiveData.value = value
                                    }
                                    finish()
                                }
                            }
                        }
                    }
                }
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Scales each axis on its own to reach the exact target size, so the aspect ratio changes when
     * the target ratio differs from the source. For a 1500x1200 bitmap resized to 750x750, the
     * factors are 0.5 and 0.625. The final true argument enables filtering for smoother scaling.
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / originalWidth
        val scaleHeight = newHeight.toFloat() / originalHeight
        // 创建矩阵对象
        val matrix = Matrix()
        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight)
        // 创建新的 Bitmap 对象
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            originalWidth,
            originalHeight,
            matrix,
            true
        )
    }


    /**
     * Writes the bitmap as a JPEG at quality 70 into a headPic folder under the app's external
     * pictures directory, named photo_ plus a timestamp to the second. It returns the file, or
     * logs and returns null if anything throws, including when the external files directory is
     * missing.
     */
    fun saveBitmap(context: Context?, mBitmap: Bitmap): File? {
        val sdf = java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA)
        val filename: String = "photo_" + sdf.format(java.util.Date())
        return try {
            val file = File(
                this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.toString() + "/headPic",
                "$filename.jpg"
            )
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            val outStream = FileOutputStream(file)
            try {
                var mBp = mBitmap
                // Only the height is checked: a 1000x1000 crop becomes 750x750, while anything 750
                // pixels tall or less is written as it is.
                if(mBp.height>750){
                    mBp = resizeBitmap(mBp,750,750)
                }
                mBp.compress(Bitmap.CompressFormat.JPEG, 70, outStream)
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                runCatching { outStream.close() }
                file.delete()
                throw e
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): CropImageBinding {
        return CropImageBinding.inflate(inflater, parent, false)
    }
    /**
     * Returns this so the URI can be chained straight into setFragmentResult and show.
     */
    fun setImgUri(uri: Uri): CropFragment {
        this.mUri = uri
        return this
    }
}
