/*
 * Shows a bottom-sheet confirmation for one recharge amount and reports that amount back to the
 * callback registered through setDataAndCallBack. setDataAndCallBack has to run before initView,
 * because initView draws mValue into tvAmount and the confirm button sends mValue back. Confirm
 * goes through only when the agreement box is checked. Tappable ranges in the agreement text open
 * documents in WebViewDialog, and the rules link opens WalletRechargeRuleDialogFragment. onStart
 * turns the dialog window into a full-width panel anchored to the bottom.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import app.ui.binding.FragmentWalletRechargeDialogBinding
import app.view.event.BestFragment
import app.bank.select.OrderPopup
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import app.web.WebViewDialog
import java.util.concurrent.TimeUnit

/**
 * 钱包充值
 */
class WalletRechargeDialogFragment : BaseBindingFragment<FragmentWalletRechargeDialogBinding>() {
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletRechargeDialogBinding {
        return FragmentWalletRechargeDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Amount to confirm; it stays 0 until setDataAndCallBack sets it.
     */
    var mValue = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallet_recharge_dialog)
    }

    override fun initView() {
        super.initView()
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap does not fire the callback twice. The filter then stops the click with a
        // toast while cbAgreement is unchecked.
        RxView.clicks(mBinding.btnConfirm).throttleFirst(500, TimeUnit.MILLISECONDS).filter {
            if (!mBinding.cbAgreement.isChecked) {
                toast(getString(R.string.warmingTips))
                return@filter false
            }
            return@filter true
        }.subscribe {
            // The callback runs before dismiss, so WalletFragment starts its recharge request
            // while this dialog is closing.
            onViewCallback(mValue)
            dismiss()
        }

        mBinding.btnClose.setOnClickListener { dismiss() }
        mBinding.tvRechargeRule.setDebouncedClickListener {
            WalletRechargeRuleDialogFragment().showAsDialog(activity)
        }
        // As in WalletFragment, the inner setSpan applies to the SpannableString: "RM " at 52 px
        // and the digits at 90 px. For mValue 500, "RM 500" gets the 90 px span over indices 3 to
        // 6.
        SpannableString("RM $mValue").apply {
            setSpan(AbsoluteSizeSpan(52).apply {
                setSpan(AbsoluteSizeSpan(90), 3, mValue.toString().length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }.also {
            mBinding.tvAmount.text = it
        }
        val str1 = getString(R.string.wallet_agreement_tips)
        val str2 = getString(R.string.my_wallet_service_protocol)
        val str3 = getString(R.string.consumer_protection_agreement)
        val str4 = getString(R.string.privacy_protection_agreement)
        val str5 = getString(R.string.my_wallet_notice)
        // Span offsets come from the lengths of the five joined strings, so each link follows its
        // text in any translation. The ranges cover str2, str3 and str5 (from the end of str4 to
        // the end of the text), while str1 and str4 stay plain.
        val spannableString = SpannableString(
                str1 + str2 + str3 + str4 + str5
        )
        // Each link opens its document in a WebViewDialog and is drawn in colorPrimary without an
        // underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewDialog().setWebView(getString(R.string.my_wallet_service_protocol), BaseRequest.data_wallet_service_protocol())
                        .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorPrimary)
                ds.isUnderlineText = false //去掉下划线
            }
        }, str1.length, str1.length + str2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewDialog().setWebView(getString(R.string.consumer_protection_agreement), BaseRequest.data_consumer_protection_agreement())
                        .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorPrimary)
                ds.isUnderlineText = false //去掉下划线
            }
        }, str1.length + str2.length, str1.length + str2.length + str3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewDialog().setWebView(getString(R.string.my_wallet_notice), BaseRequest.data_wallet_notice())
                        .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorPrimary)
                ds.isUnderlineText = false //去掉下划线
            }
        }, str1.length + str2.length + str3.length + str4.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tint after a tap.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.text = spannableString
        mBinding.tvAgreement.highlightColor = getColor(R.color.transparent)

    }

    /**
     * The window attributes are changed in onStart because the dialog window exists by then.
     * MATCH_PARENT width, bottom gravity and the bottom animation make the dialog slide up as a
     * panel.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.also {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.BottomDialogAnimation
            it.attributes = attributes
        }
    }

    /**
     * Stores the amount and registers callback so that onViewCallback in the confirm handler
     * reaches it. Returns this for chaining before showAsDialog.
     */
    fun setDataAndCallBack(
        mValue: Int,
        callback: BestFragment.ViewCallback<Int?>,
    ): WalletRechargeDialogFragment {
        this.mValue = mValue
        addViewCallback(callback)
        return this
    }

    //改变Activity背景
    private fun changeAlpha(alpha: Float) {
        // Same dimming as in WalletFragment: the attributes are written back so the new alpha
        // takes effect.
        val lp = activity!!.window.attributes
        lp.alpha = alpha
        activity!!.window.attributes = lp
    }

    /**
     * Dims the activity after showing the popup and restores full alpha from the dismiss listener.
     */
    private fun showPopupWindow(mode: Int) {
        val orderPopup = OrderPopup(activity!!)
        orderPopup.setOnDismissListener {
            changeAlpha(1f)
        }
        orderPopup.setMode(mode).showAtLocation(activity!!.window.decorView, Gravity.BOTTOM, 0, 0)
        changeAlpha(0.5f)
    }
}
