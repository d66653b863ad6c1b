/*
 * Shows one SiteData's phone, remark, address and name in four text views, and lets the user call
 * the phone number. A caller must pass the data through setSiteData before the fragment's view is
 * initialised, because initView reads it only from the field. Tapping the phone asks for call
 * permission, confirms the number in an AlertDialog, asks for permission again and then places the
 * call.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.fee.SiteData
import app.ui.binding.FourTextBinding

class SiteInquireDetailFragment : BaseBindingFragment<FourTextBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.southeast.core.R.layout.fragment_site_inquire_detail)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FourTextBinding = FourTextBinding.inflate(inflater, container, false)

    /**
     * Returns this so it can be chained with show. The data lives only in this field and not in
     * the fragment arguments, so an instance that the system recreates has null here and takes the
     * error branch in initView.
     */
    fun setSiteData(data: SiteData): SiteInquireDetailFragment {
        this.data = data
        return this
    }

    private var data: SiteData? = null

    override fun initView() {
        // Without data, the fragment shows an error toast and leaves the texts as they were
        // inflated.
        if (data == null) {
            toast(getString(com.ixvoro.android.southeast.core.R.string.site_id_error))
            return
        }
        setTitle(com.ixvoro.android.southeast.core.R.string.site_detail)
        mBinding.firstText.text = data!!.phone
        // The phone text is tappable only when the number is present and non-empty.
        if (data!!.phone != null && data!!.phone!!.isNotEmpty()){
            mBinding.firstText.setOnClickListener(onClickListener)
        }
        mBinding.fourthText.text = data!!.name
        mBinding.thirdText.text = data!!.address
        // A null remark becomes an empty string so the text view is cleared rather than left
        // unchanged.
        mBinding.secondText.text = if (data!!.remark == null) "" else data!!.remark
    }

    /**
     * Permission is checked twice, once before the confirmation dialog and once after the user
     * presses call. The call is placed only if both checks are granted.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view.id == com.ixvoro.android.southeast.core.R.id.firstText) {
            callPhonePermission { isAllow ->
                if (isAllow!!) {
                    AlertDialog.Builder(context).setMessage(data!!.phone!!).setPositiveButton(com.ixvoro.android.southeast.core.R.string.call) { dialog, which ->
                        callPhonePermission { isAllow ->//申请一个电话 的权限
                            if (isAllow!!) {
                                // ACTION_CALL dials at once without the dialer screen, which is
                                // why the CALL_PHONE permission is needed.
                                val intent = Intent(Intent.ACTION_CALL)
                                val uri = Uri.parse("tel:" + data!!.phone!!)
                                intent.data = uri
                                context!!.startActivity(intent)
                            }
                        }
                    }.setNegativeButton(com.ixvoro.android.southeast.core.R.string.cancel) { _, _ -> }.show()
                }
            }
        }
    }
}
