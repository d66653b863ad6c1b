/*
 * Shows a site-service menu whose entries depend on the user's region and open other inquiry
 * fragments as dialogs. initView registers one click listener on four item layouts and hides some
 * of them based on the region flags on BaseApplication. For Vietnam users it also shows
 * contentLayout, which opens the COD instructions web view behind a login check. itemLayout2's
 * visibility is then driven by UserSession.dialogLiveData for as long as this fragment's lifecycle
 * is active.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.UserSession
import app.web.WebViewDialog
import app.ui.binding.ScrollDetailBinding

class SiteFragment : BaseBindingFragment<ScrollDetailBinding>(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.southeast.core.R.layout.fragment_site_list)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScrollDetailBinding =
        ScrollDetailBinding.inflate(inflater, container, false)

    override fun initView() {
        // One listener serves all four items, and onClick tells them apart by comparing the
        // clicked view to each binding field.
        setOnClickListener(this, mBinding.itemLayout4, mBinding.itemLayout1, mBinding.itemLayout3, mBinding.itemLayout2)
        // Malaysia and Singapore users lose itemLayout1, which is the entry that routes to
        // toSiteFeeFm.
        if (app.core.BaseApplication.instance.isMalaysiaUser || app.core.BaseApplication.instance.isSingaporeUser) {
            mBinding.itemLayout1.visibility = View.GONE
        }
        if (app.core.BaseApplication.instance.isVietnamUser) {
            mBinding.contentLayout.visibility = View.VISIBLE
            // The callback passed to requireLogin and the true branch both build the same COD
            // instructions dialog with photo support enabled.
            mBinding.contentLayout.setOnClickListener { view ->
                if(app.core.UserSession.requireLogin(requireActivity()){
                        WebViewDialog().setWebView(
                            getString(com.ixvoro.android.southeast.core.R.string.cod_instructions),
                            BaseRequest.getCodInstructionsUrl()).setSupportPhoto(true).show(activity);
                    }) {
                    WebViewDialog().setWebView(
                        getString(com.ixvoro.android.southeast.core.R.string.cod_instructions),
                        BaseRequest.getCodInstructionsUrl()).setSupportPhoto(true).show(activity);
                }

            }
        }
        // Singapore users also lose itemLayout4 (my site engineer), so they keep only itemLayout2 and itemLayout3.
        if (app.core.BaseApplication.instance.isSingaporeUser) {
            mBinding.itemLayout4.visibility = View.GONE
        }
        // The observer is shown only when the user is in Vietnam and the emitted value is true,
        // and hidden in every other case. Non-Vietnam users therefore never see itemLayout2 once a
        // value arrives. Until then, the visibility from the layout stays in place.
        UserSession.dialogLiveData.observe(this, Observer {
            if (app.core.BaseApplication.instance.isVietnamUser && it)
                mBinding.itemLayout2.visibility = View.VISIBLE
            else
                mBinding.itemLayout2.visibility = View.GONE
        })
    }

    private fun toSiteFeeFm() {
        SiteFeeInquireFragment().show(activity)
    }

    /**
     * Clicks are routed by view. A view that matches no branch does nothing.
     */
    override fun onClick(v: View) {
        // Only the itemLayout3 and itemLayout1 branches send a tracking event, and they send it
        // before opening their fragment.
        if (v == mBinding.itemLayout3) {
            app.core.BaseApplication.instance.trackEvent("服务查询_网点查询")
            SiteInquireFragment().show(activity)
        } else if (v == mBinding.itemLayout1) {
            app.core.BaseApplication.instance.trackEvent("服务查询_价格查询")
            toSiteFeeFm()
        } else if (v == mBinding.itemLayout2) {
            SiteSendFragment().show(activity)
        } else if (v == mBinding.itemLayout4) {
            MySiteInquireDetailFragment().show(activity)
        }
    }

    /**
     *    网点查询界面，包括提供网点查询、网点寄件、网点查询、价格查询4个跳转按钮
     */


}
