/*
 * Shows one drawable with a caption as a full-screen dialog that closes on a tap. getInstance
 * stores the drawable resource id and the caption in the arguments. initView reads them back and
 * binds them to the photo and caption views. onStart stretches the dialog window so the image
 * fills the screen.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.base.ui.BaseBindingFragment
import com.ixvoro.android.southeast.core.R
import app.ui.binding.PhotoViewBinding

class PrintDialogImageFragment : BaseBindingFragment<PhotoViewBinding>() {

    private var mImageType = 0
    private var mImageName: String? = null


    override fun initView() {
        super.initView()

        // Without arguments, mImageType stays 0 and mImageName stays null.
        if (arguments != null) {
            mImageType = arguments!!.getInt(IMAGE_TYPE)
            mImageName = arguments!!.getString(IMAGE_NAME)
        }
        mBinding.photo.setImageDrawable(resources.getDrawable(mImageType))
        mBinding.caption.text = mImageName
        // A tap anywhere on the container closes the dialog.
        mBinding.container.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.photo_view)
    }

    override fun onStart() {
        super.onStart()
        //设置宽度和高度
        val dialog = dialog
        // When the fragment is not shown as a dialog, dialog is null and no resizing happens.
        if (dialog != null) {
            val win = dialog.window!!
            val lp = win.attributes
            //全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            win.attributes = lp
        }
    }

    companion object {

        private val IMAGE_TYPE = "image_type"
        private val IMAGE_NAME = "image_name"

        /**
         * mImageType must be a drawable resource id, because initView passes it straight to
         * getDrawable.
         */
        fun getInstance(@DrawableRes mImageType: Int, imageName: String): PrintDialogImageFragment {
            val fragment = PrintDialogImageFragment()
            val b = Bundle()
            b.putInt(IMAGE_TYPE, mImageType)
            b.putString(IMAGE_NAME, imageName)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): PhotoViewBinding {
        return PhotoViewBinding.inflate(inflater, parent, false)
    }

}
