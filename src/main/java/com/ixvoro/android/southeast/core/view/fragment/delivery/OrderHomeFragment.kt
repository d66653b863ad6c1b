/*
 * Builds the order entry screen: once the user is logged in, it shows or hides the entry rows
 * based on permission, pending login and the order type stored in AppPrefs or flagged on
 * DeliveryNavigator. Each row opens the delivery flow with a page type, and for two of the rows
 * that type depends on whether the user is in Malaysia. When row 1 is shown, a service limit
 * request adds the minimum cargo weight to that row's label.
 */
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
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import app.ui.binding.TitleRowsBinding

/**
 * 下单首页
 */
class OrderHomeFragment : BaseBindingFragment<TitleRowsBinding>() {
    /**
     * Read by initView when it runs, so it has to be set before the view is built to take effect.
     */
    private var hideTitleView = false

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TitleRowsBinding {
        return TitleRowsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.order_home_title))
    }

    /**
     * Builder-style setter that returns this so it can be chained on creation; it only stores the
     * flag and changes no view that already exists.
     */
    fun hideTitleView(hideTitleView: Boolean): OrderHomeFragment {
        this.hideTitleView = hideTitleView
        return this
    }

    override fun initView() {
        super.initView()
        // Logged-out users keep the layout's default visibility and get no click listeners, since
        // everything below is skipped.
        if (!UserSession.isLoggedIn()) {
            return
        }
        mBinding.titleView.visibility = if (hideTitleView) View.GONE else View.VISIBLE

        // Without permission the row group linearLayout4 is hidden and textView2 is shown instead.
        if (UserSession.hasPermission()) {
            mBinding.linearLayout4.visibility = View.VISIBLE
            mBinding.textView2.visibility = View.GONE

            // Pending login is checked before the order type: rows 1 and 3 are hidden and row 2
            // keeps its layout default.
            if (DeliveryNavigator.isLoginPending) {
                mBinding.linearLayout1.visibility = View.GONE
                mBinding.linearLayout3.visibility = View.GONE

            } else if ("02" == AppPrefs.getMalaySupportOrderType() || DeliveryNavigator.isTypeTwo) {
                // For type "02", row 2 is hidden and row 1 is shown, and row 1's label is then
                // loaded with the cargo weight limit.
                mBinding.linearLayout2.visibility = View.GONE
                mBinding.linearLayout1.visibility = View.VISIBLE
                getBestCargoLimit()

            } else if ("03" == AppPrefs.getMalaySupportOrderType() || DeliveryNavigator.isTypeThree) {
                // "03" is tested only after "02", so a stored "02" with isTypeThree set still
                // takes the branch above; here rows 1 and 2 both show.
                mBinding.linearLayout2.visibility = View.VISIBLE
                mBinding.linearLayout1.visibility = View.VISIBLE
                getBestCargoLimit()

            } else {
                // Any other type shows only row 2 and sends no limit request.
                mBinding.linearLayout2.visibility = View.VISIBLE
                mBinding.linearLayout1.visibility = View.GONE
            }

        } else {

            mBinding.linearLayout4.visibility = View.GONE
            mBinding.textView2.visibility = View.VISIBLE
        }

        // Listeners are attached whatever visibility was chosen above.
        mBinding.linearLayout2.setOnClickListener {
            DeliveryNavigator.showDeliveryFragment(requireActivity(), true, getExpressPageType())
        }

        mBinding.linearLayout1.setOnClickListener {
            DeliveryNavigator.showDeliveryFragment(requireActivity(), true, getCargoPageType())
        }

        // Row 3 always opens page type 3, with no regional choice.
        mBinding.linearLayout3.setOnClickListener {
            DeliveryNavigator.showDeliveryFragment(requireActivity(), true, 3)
        }

    }

    /**
     *获取大件限制
     */
    private fun getBestCargoLimit() {
        // The observer dismisses this loading view on every response, whether it succeeded or not.
        showDefaultLoadingView()
        BaseRequest.getApi().serviceLimit.observe(this, Observer { response ->
            CommonHelper.dismissLoading()
            if (response.isSuccess && response.data != null) {
                // When cargoAllowMinWeight is null, Vietnam users fall back to
                // DeliveryNavigator.minWeight and others to DeliveryNavigator.fee. toInt drops any
                // fraction, e.g. 30.9 becomes 30.
                val minWeight = (response.data!!.cargoAllowMinWeight
                    ?: if (BaseApplication.getInstance().isVietnamUser()) DeliveryNavigator.minWeight
                    else DeliveryNavigator.fee).toInt()

                // A zero or negative weight leaves the label as laid out; 30 appends "(30kg+)" to
                // the title_best_cargo text.
                if (minWeight > 0) {
                    mBinding.textView1.text = "${getString(R.string.title_best_cargo)}(${minWeight}kg+)"
                }
            }
        })
    }

    /**
     * Malaysia gets page type 1 and every other region 4; the cargo variant below uses 2 and 0.
     */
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
