/*
 * Shows one image under the image_preview title, taking whatever is posted to data and loading it
 * into ivImage through imageEncoder.
 */
package com.ixvoro.android.southeast.core.view.fragment.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FragmentImagePreviewBinding

class ImagePreviewFragment : BaseBindingFragment<FragmentImagePreviewBinding>() {
    override fun initView() {
        super.initView()
        setTitle(R.string.image_preview)
        // A String is loaded as a URL and an Int as a resource ID; any other value leaves the
        // current image in place, and each new value reloads the view.
        data?.observe(fragment) {
            when (it) {
                is String -> {
                    BaseApplication.getInstance().imageEncoder.loadUrlInto(mBinding.ivImage, it)
                }

                is Int -> {
                    BaseApplication.getInstance().imageEncoder.loadResourceInto(mBinding.ivImage, it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.component_image_preview)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImagePreviewBinding {
        return FragmentImagePreviewBinding.inflate(inflater, container, false)

    }
}
