/*
 * Entry screen for complaints with two links. The help text opens a WebViewDialog titled with the
 * privacy_text string and loading the URL from BaseRequest.getComplaintHelpUrl(), and the
 * complaint text opens a new ComplaintFragment. Click handlers are attached in onViewCreated, once
 * the binding inflated in onCreateViewBinding is available as mBinding.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.ui.binding.FragmentComplaintMainBinding
import app.web.WebViewDialog

class ComplaintMainFragment : BaseBindingFragment<FragmentComplaintMainBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_complaint_main)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.helpText.setDebouncedClickListener {
            WebViewDialog().setWebView(getString(R.string.privacy_text), BaseRequest.getComplaintHelpUrl()).show(activity)
        }

        mBinding.complaintText.setDebouncedClickListener {
            // Opened without arguments, so the waybill field stays editable.
            ComplaintFragment().show(activity)

        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentComplaintMainBinding {
        return FragmentComplaintMainBinding.inflate(inflater, container, false)
    }
}
