/*
 * Shows the recharge rules as a bottom-sheet dialog. Its text is five strings joined together,
 * with two of them turned into links to the wallet service protocol. initView builds the text and
 * the close button, and onStart sizes and anchors the window the same way as the recharge confirm
 * dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.ui.binding.FragmentWalletRechargeRuleDialogBinding
import com.ixvoro.android.southeast.core.R
import app.web.WebViewDialog

class WalletRechargeRuleDialogFragment :
    BaseBindingFragment<FragmentWalletRechargeRuleDialogBinding>() {
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWalletRechargeRuleDialogBinding {
        return FragmentWalletRechargeRuleDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallet_recharge_rule_dialog)
    }

    override fun initView() {
        super.initView()
        mBinding.btnClose.setOnClickListener { dismiss() }
        val str1 = getString(R.string.deposit_fee_your)
        val str2 = getString(R.string.recharge_rule_protocol)
        val str3 = getString(R.string.recharge_rule_contact)
        val str4 = getString(R.string.carefully)
        val str5 = getString(R.string.cute_your)
        // Offsets are computed from the string lengths, so the links follow the text in any
        // translation. The spans cover str2 and str4, leaving str1, str3 and str5 as plain text.
        val spannableString = SpannableString(
                str1 + str2 + str3 + str4 + str5
        )
        // Both links open the same service protocol page in a WebViewDialog. They are drawn
        // underlined, fake-bold and in the tab colour, unlike the plain colorPrimary links in the
        // agreement text.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewDialog().setWebView(getString(R.string.my_wallet_service_protocol), BaseRequest.data_wallet_service_protocol())
                        .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.tab)
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }, str1.length, str1.length + str2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This range starts right after str3 and ends at the end of str4.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewDialog().setWebView(getString(R.string.my_wallet_service_protocol), BaseRequest.data_wallet_service_protocol())
                        .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.tab)
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }, str1.length + str2.length + str3.length, str1.length + str2.length + str3.length + str4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the spans would be drawn but taps on them would do nothing.
        // The transparent highlight avoids a tinted block after a tap.
        mBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvContent.text = spannableString
        mBinding.tvContent.highlightColor = getColor(R.color.transparent)
    }

    /**
     * Makes the dialog window a full-width, content-height panel at the bottom with the
     * bottom-sheet animation. This is done in onStart, once the dialog window exists.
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
}
