/*
 * Shows the authentication protocol consent screen. Its text joins a leading sentence with the
 * protocol title, and only the title part opens a WebViewDialog with the protocol URL. The action
 * button moves on to AuthHomeFragment only when the checkbox is ticked, and then closes this
 * screen.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.RelativeRowBinding
import com.ixvoro.android.southeast.core.R
import app.core.BaseRequest
import app.web.WebViewDialog

class AuthProtocolFragment : BaseBindingFragment<RelativeRowBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.relative_row
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.authentication_protocol_title)

        val textStartStr = getString(R.string.user_login_session_text1)
        val textEndStr = getString(R.string.authentication_protocol_content_text)

        // The span runs from textStartStr.length to the end. For example, a 10-character lead and
        // a 25-character total make characters 10 through 24 clickable.
        val textClickStr = textStartStr + textEndStr
        val spannable = SpannableString(textClickStr)
        // Only the protocol part after the leading text is clickable
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val authProtocolItem = WebViewDialog()
                authProtocolItem.setWebView(getString(R.string.authentication_protocol_title), BaseRequest.authProtocolUrl())
                    .show(activity)
            }

            // Overrides the default link style: the color comes from link_text and there is no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.link_text)
                ds.isUnderlineText = false
            }
        }, textStartStr.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        // highlightColor sets the tint shown while the link is pressed.
        mBinding.labelText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.labelText.text = spannable
        mBinding.labelText.highlightColor = getColor(R.color.link_highlight)

        mBinding.actionButton.setOnClickListener {
            // If the box is unchecked, a toast is shown and the screen stays open; finish is
            // reached only after AuthHomeFragment is shown.
            if (!mBinding.checkBox.isChecked) {
                toast(R.string.user_face_read_protocol)
                return@setOnClickListener
            }
            val authHomeFragment = AuthHomeFragment()
            authHomeFragment.show(activity)
            finish()
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeRowBinding {
        return RelativeRowBinding.inflate(inflater, container, false)
    }
}
