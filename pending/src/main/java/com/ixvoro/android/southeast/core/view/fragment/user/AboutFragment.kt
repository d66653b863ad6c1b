package com.ixvoro.android.southeast.core.view.fragment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import app.core.formatStringRes
import app.ui.binding.FrameTextBinding
import app.view.event.BestFragment
import app.kit.Kit
import app.resources.DrawableRes2
import app.resources.LayoutIds
import app.resources.ResourceIds2

class AboutFragment : BaseBindingFragment<FrameTextBinding>() {

    override fun initView() {

        if (BaseApplication.instance.isCambodiaUser) {
            kit().strings.setDrawable(mBinding.subtitleText, DrawableRes2.cambodiaIcon)

        } else if (BaseApplication.instance.isVietnamUser) {
            kit().strings.setDrawable(mBinding.subtitleText, DrawableRes2.vietnamIcon)
        }
        if (BaseApplication.instance.isVietnamUser) {
            mBinding.titleText.text = getString(ResourceIds2.aboutTitleVietnam)
        }

        mBinding.subtitleText.text = formatStringRes(ResourceIds2.versionFormat, BaseApplication.instance.versionLabel)

        setOnClickListener(mBinding.titleText, BestFragment.ViewCallback<Int> {
            if (++mCount >= 10) {
                Kit.instance.logger.enable(true).logDebug("log")
                toast("log")
            }
        })
    }

    private var mCount: Int = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(ResourceIds2.aboutTitle)
        setContentView(LayoutIds.about)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrameTextBinding {
        return FrameTextBinding.inflate(inflater, container, false)
    }

}
