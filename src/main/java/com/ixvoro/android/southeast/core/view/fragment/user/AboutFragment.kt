/*
 * Shows an about screen with a region-specific icon and title and the app version. Repeated taps
 * on the title turn on the kit logger.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import app.ui.binding.FrameTextBinding
import app.view.event.BestFragment
import app.kit.Kit

class AboutFragment : BaseBindingFragment<FrameTextBinding>() {

    override fun initView() {

        // Cambodia is checked first, so a user flagged for both regions gets the Cambodia icon.
        // Other regions keep the layout's default drawable.
        if (BaseApplication.instance.isCambodiaUser) {
            kit().strings.setDrawableFromRes(mBinding.subtitleText, R.drawable.cambodiaIcon)

        } else if (BaseApplication.instance.isVietnamUser) {
            kit().strings.setDrawableFromRes(mBinding.subtitleText, R.drawable.vietnamIcon)
        }
        if (BaseApplication.instance.isVietnamUser) {
            mBinding.titleText.text = getString(R.string.aboutTitleVietnam)
        }

        mBinding.subtitleText.text = getString(R.string.versionFormat, BaseApplication.instance.versionLabel)

        setOnClickListener(mBinding.titleText, BestFragment.ViewCallback<Int> {
            // mCount is never reset, so the tenth tap and every tap after it enable logging and
            // show the toast.
            if (++mCount >= 10) {
                Kit.instance().logger.setEnabled(true).logDebug("log")
                toast("log")
            }
        })
    }

    private var mCount: Int = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(R.string.aboutTitle)
        setContentView(R.layout.about)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrameTextBinding {
        return FrameTextBinding.inflate(inflater, container, false)
    }

}
