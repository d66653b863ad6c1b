/*
 * Shows a titled scrolling text page: onCreate sets the title and layout before the view exists,
 * and initView later swaps the body text for Malaysia users only.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery.packageservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.ScrollTextBinding
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.R

class ServiceDesFragment : BaseBindingFragment<ScrollTextBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTitle(getString(R.string.route_service_des))
        this.setContentView(R.layout.scroll_text)
    }

    override fun initView() {
        // Every other user keeps the body text that the scroll_text layout already supplies,
        // because nothing is set here for them.
        if (BaseApplication.instance.isMalaysiaUser()) {
            this.mBinding.bodyText.setText(R.string.route_service_my_des)
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollTextBinding {
        return ScrollTextBinding.inflate(inflater, container, false)
    }
}
