/*
 * Shows the electronic wallet screen for the PayInfo passed to getInstance. It picks between an
 * activation layout and a wallet-with-recharge layout by comparing the logged-in account with the
 * wallet's account name. A recharge runs as a chain: an amount button opens
 * WalletRechargeDialogFragment, that dialog's confirm callback calls recharge, recharge requests
 * an order through BaseRequest.chargeWallet and opens WalletRechargeFragment with the order as a
 * parameter string, and that fragment's finish callback opens MyWalletBillFragment. The six amount
 * buttons share one selection state: reset clears it before the tapped button is marked.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.formatNumber
import app.core.formatToDouble
import app.core.setDebouncedClickListener
import app.ui.binding.FragmentWalletBinding
import app.view.event.BestFragment
import app.waybill.PayInfo
import app.core.UserSession
import app.bank.select.OrderPopup
import com.ixvoro.android.southeast.core.R

class WalletFragment : BaseBindingFragment<FragmentWalletBinding>() {
    /**
     * Set only through getInstance, before the fragment is shown. initView reads it to choose the
     * layout and to fill the balance and wallet id.
     */
    private var mWalletInfo: PayInfo? = null

    companion object {
        fun getInstance(info: PayInfo?): WalletFragment {
            val fragment = WalletFragment()
            fragment.mWalletInfo = info
            return fragment
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletBinding {
        return FragmentWalletBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        setTitle(R.string.electronic_wallet)
        // A wallet in the logged-in account's name shows the wallet and recharge layouts. Every
        // other case, including a null mWalletInfo, shows only the inactive layout.
        if (UserSession.getCurrentUserAccount() != mWalletInfo?.accountName) {
            mBinding.layoutInactive.visibility = View.VISIBLE
        } else {
            mBinding.layoutWallet.visibility = View.VISIBLE
            mBinding.layoutRecharge.visibility = View.VISIBLE
            // The balance string is parsed to a double and reformatted. A null balance or a null
            // formatted result leaves tvBalance as it is.
            mWalletInfo?.balance?.let {
                val view = formatNumber(formatToDouble(it))
                if (view != null) {
                    // Inside the nested apply, setSpan resolves to the enclosing SpannableString,
                    // so both spans land on it: "RM " (indices 0 to 3) at 32 px and the number at
                    // 50 px. For example, a formatted "12.50" gives "RM 12.50", with the 50 px
                    // span over indices 3 to 8.
                    val builder = SpannableString("RM $view").apply {
                        setSpan(AbsoluteSizeSpan(32).apply {
                            setSpan(AbsoluteSizeSpan(50), 3, view.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    mBinding.tvBalance.text = builder

                }
            }
            mBinding.tvWalletId.text = mWalletInfo?.walletId
            mBinding.tvBill.setDebouncedClickListener {
                BaseApplication.getInstance().trackEvent("我的_电子钱包_账单")
                MyWalletBillFragment().show(activity)
            }
            // Each amount button opens the confirm dialog for its fixed value, then reset clears
            // all six buttons and the tapped view is selected. Selecting before reset would clear
            // the new selection as well.
            mBinding.tvAmount20.setDebouncedClickListener {
                showRechargeDialog(20)
                reset()
                it.isSelected = true
            }
            mBinding.tvAmount50.setDebouncedClickListener {
                showRechargeDialog(50)

                reset()
                it.isSelected = true
            }
            mBinding.tvAmount100.setDebouncedClickListener {
                showRechargeDialog(100)
                reset()
                it.isSelected = true
            }
            mBinding.tvAmount200.setDebouncedClickListener {
                showRechargeDialog(200)
                reset()
                it.isSelected = true
            }
            mBinding.tvAmount500.setDebouncedClickListener {
                showRechargeDialog(500)
                reset()
                it.isSelected = true
            }
            mBinding.tvAmount1000.setDebouncedClickListener {
                showRechargeDialog(1000)
                reset()
                it.isSelected = true
            }
            mBinding.tvMore.setDebouncedClickListener {
                showPopupWindow(OrderPopup.paymentMode)
            }
        }


        // Wired outside the if/else, so the button gets this listener in both layouts. The
        // callback shows layoutActivated and hides the other three layouts without reading the
        // Boolean it receives.
        mBinding.btnActivate.setOnClickListener {
            BaseApplication.getInstance().trackEvent("我的_电子钱包_激活")
            WalletActiveFragment().setCallBack(object : BestFragment.ViewCallback<Boolean> {
                override fun onViewCallback(b: Boolean?) {
                    mBinding.layoutActivated.visibility = View.VISIBLE
                    mBinding.layoutWallet.visibility = View.GONE
                    mBinding.layoutInactive.visibility = View.GONE
                    mBinding.layoutRecharge.visibility = View.GONE
                }
            })
                .show(activity)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallet)
    }

    /**
     * Requests a charge order for value, with the second argument fixed at 0, and shows the
     * loading view until the LiveData emits. A null result only dismisses loading, a failed result
     * toasts its message, and a success without data.order does nothing further.
     */
    private fun recharge(value: Int) {
        showDefaultLoadingView()
        val chargeWalletReq = BaseRequest.chargeWallet(value, 0)
        chargeWalletReq.toLiveData().observe(fragment) {
            CommonHelper.dismissLoading()
            if (it == null) {
                return@observe
            }

            if (!it.isSuccess) {
                toast(it.message)
                return@observe
            }
            // The order fields are joined in this fixed key=value order and passed with data.url
            // to WalletRechargeFragment. When that fragment finishes, the bill list opens whatever
            // Boolean it reports.
            it.data?.order?.let { order ->

                val param = "serial=${order.serial}&orderAmount=${order.orderAmount}&bizSysType=${order.bizSysType}&token=${order.token}&currency=${order.currency}&productDesc=${order.productDesc}"
                WalletRechargeFragment().setParam(param).setWebView(getString(R.string.my_wallet_recharge_rules), it.data?.url)
                        .setFinishCallback(object : BestFragment.ViewCallback<Boolean?> {
                            override fun onViewCallback(success: Boolean?) {
                                MyWalletBillFragment().show(activity)
                            }
                        }).show(activity)
            }
        }

    }

    //改变Activity背景
    private fun changeAlpha(alpha: Float) {
        // Writing the attributes back is what makes the window apply the new alpha: 0.5 dims the
        // activity and 1 restores it.
        val lp = activity!!.window.attributes
        lp.alpha = alpha
        activity!!.window.attributes = lp
    }

    /**
     * The window is dimmed after the popup is shown and restored from the dismiss listener, so
     * every way of closing the popup brings full alpha back.
     */
    private fun showPopupWindow(mode: Int) {
        val orderPopup = OrderPopup(activity!!)
        orderPopup.setOnDismissListener {
            changeAlpha(1f)
        }
        orderPopup.setMode(mode).showAtLocation(activity!!.window.decorView, Gravity.BOTTOM, 0, 0)
        changeAlpha(0.5f)
    }

    /**
     * Clears the selected state of all six amount buttons; each click handler then selects the
     * tapped one.
     */
    fun reset() {
        mBinding.tvAmount20.isSelected = false
        mBinding.tvAmount50.isSelected = false
        mBinding.tvAmount100.isSelected = false
        mBinding.tvAmount200.isSelected = false
        mBinding.tvAmount500.isSelected = false
        mBinding.tvAmount1000.isSelected = false
    }

    /**
     * Opens the confirm dialog for value. When the dialog reports back, recharge runs with the
     * amount it returns, which is the value set here.
     */
    fun showRechargeDialog(value: Int) {
        WalletRechargeDialogFragment()
                .setDataAndCallBack(value, object : BestFragment.ViewCallback<Int?> {
                    override fun onViewCallback(data: Int?) {
                        recharge(data!!)
                    }
                }).showAsDialog(activity)
    }
}
