package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.AppSwitches
import app.core.BaseRequest
import app.core.UserSession
import app.resources.ResourceIds2
import app.ui.binding.TitleRowsBinding

/**
 * 下单首页
 */
class OrderHomeFragment : BaseBindingFragment<TitleRowsBinding>() {
    /**
     * Read only in initView, so it must be set before the view is created.
     */
    private var hideTitleView = false

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TitleRowsBinding {
        return TitleRowsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(ResourceIds2.order_home_title))
    }

    /**
     * Returns this so the flag can be set in a chain when the fragment is built.
     */
    fun hideTitleView(hideTitleView: Boolean): OrderHomeFragment {
        this.hideTitleView = hideTitleView
        return this
    }

    override fun initView() {
        super.initView()
        // Not logged in: no visibility or click listener is set, so the layouts keep their
        // layout-file state and taps do nothing.
        if (!UserSession.isLoggedIn()) {
            return
        }
        mBinding.titleView.visibility = if (hideTitleView) View.GONE else View.VISIBLE

        if (UserSession.hasPermission()) {
            mBinding.thirdLayout.visibility = View.VISIBLE
            mBinding.valueTextView.visibility = View.GONE

            // A pending login hides firstLayout and secondLayout and leaves fourthLayout as it is.
            if (AppSwitches.isLoginPending()) {
                mBinding.firstLayout.visibility = View.GONE
                mBinding.secondLayout.visibility = View.GONE

            } else if ("02" == AppPrefs.getMalaySupportOrderType() || AppSwitches.isTypeTwo()) {
                mBinding.fourthLayout.visibility = View.GONE
                mBinding.firstLayout.visibility = View.VISIBLE
                getBestCargoLimit()

            } else if ("03" == AppPrefs.getMalaySupportOrderType() || AppSwitches.isTypeThree()) {
                mBinding.fourthLayout.visibility = View.VISIBLE
                mBinding.firstLayout.visibility = View.VISIBLE
                getBestCargoLimit()

            } else {
                mBinding.fourthLayout.visibility = View.VISIBLE
                mBinding.firstLayout.visibility = View.GONE
            }

        } else {

            mBinding.thirdLayout.visibility = View.GONE
            mBinding.valueTextView.visibility = View.VISIBLE
        }

        mBinding.fourthLayout.setOnClickListener {
            AppSwitches.openPage(requireActivity(), true, getExpressPageType())
        }

        mBinding.firstLayout.setOnClickListener {
            AppSwitches.openPage(requireActivity(), true, getCargoPageType())
        }

        mBinding.secondLayout.setOnClickListener {
            // Page type 3 is the same for every region.
            AppSwitches.openPage(requireActivity(), true, 3)
        }

    }

    /**
     *获取大件限制
     */
    private fun getBestCargoLimit() {
        showDefaultLoadingView()
        // Tied to this fragment's lifecycle, so the result is dropped once the fragment is
        // destroyed.
        BaseRequest.getApi().serviceLimit.observe(this, Observer { response ->
            CommonHelper.shared.clearCaches()
            if (response.isSuccess && response.data != null) {
                // When cargoAllowMinWeight is null, Vietnam users fall back to
                // AppSwitches.minWeight and others to AppSwitches.fee. toInt drops any fraction,
                // e.g. 30.9 becomes 30.
                val minWeight = (response.data!!.cargoAllowMinWeight
                    ?: if (BaseApplication.getInstance().isVietnamUser()) AppSwitches.minWeight
                    else AppSwitches.fee).toInt()

                // A zero or negative limit leaves the label text unchanged.
                if (minWeight > 0) {
                    mBinding.labelTextView.text = "${getString(ResourceIds2.title_best_cargo)}(${minWeight}kg+)"
                }
            }
        })
    }

    private fun getExpressPageType(): Int {
        return if (BaseApplication.getInstance().isMalaysiaUser())
            1
        else 4
    }

    private fun getCargoPageType(): Int {
        return if (BaseApplication.getInstance().isMalaysiaUser())
            2
        else 0
    }
}
