package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.ThreeTextRowBinding
import app.core.BaseRequest
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2

class MySiteInquireDetailFragment : BaseBindingFragment<ThreeTextRowBinding>() {

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            ResourceIds.first_text -> {
                // The permission is checked before the confirmation dialog and again on confirm.
                // ACTION_CALL dials at once without the dialer's own prompt.
                callPhonePermission { haspermission ->
                    if (haspermission!!) {
                        android.app.AlertDialog.Builder(context).setMessage(mBinding.firstText.text.toString())
                                .setPositiveButton(ResourceIds2.commit) { _, _ ->
                                    callPhonePermission { hasPermission ->
                                        if (hasPermission!!) {
                                            val intent = Intent(Intent.ACTION_CALL)
                                            // Dials whatever number is currently displayed in
                                            // firstText.
                                            val data = Uri.parse("tel:" + mBinding.firstText.text)
                                            intent.data = data
                                            context!!.startActivity(intent)
                                        }
                                    }
                                }
                                .setNegativeButton(ResourceIds2.cancel) { _, _ ->
                                }
                                .show()
                    }
                }
            }
        }
    }

    override fun initView() {
        setTitle(ResourceIds2.my_siteEngineer)
        showLoadingView(ResourceIds2.loading)
        BaseRequest.querySiteEngineer().toLiveDataResult().observe(fragment) {
            val response = it?.data
            dismissLoadingView()
            // A missing result or missing data both end here with a toast. The rows stay empty and
            // no click listener is attached.
            if (response == null) {
                toast(getString(ResourceIds2.bd_error))
                return@observe
            }
            mBinding.firstText.setText(response.phone)
            mBinding.secondText.setText(response.secondText)
            mBinding.thirdText.setText(response.thirdText)
            // Tapping only works when a number was returned, so an empty string never reaches the
            // dialer.
            if (response.phone?.isNotEmpty() == true) {
                mBinding.firstText.setOnClickListener(onClickListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fragment_my_site_inquire_detail)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ThreeTextRowBinding {
        return ThreeTextRowBinding.inflate(inflater, container, false)
    }


}
