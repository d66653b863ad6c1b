/*
 * Loads the user's site engineer and shows the phone, name and site name in three text rows. The
 * phone row becomes clickable only when a phone number came back. Tapping it checks call
 * permission, asks the user to confirm the number in a dialog, then checks permission again before
 * placing the call directly with ACTION_CALL.
 */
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
import com.ixvoro.android.southeast.core.R

class MySiteInquireDetailFragment : BaseBindingFragment<ThreeTextRowBinding>() {

    /**
     * Only the phone row is matched; a click from any other view does nothing.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            mBinding.firstText -> {
                callPhonePermission { haspermission ->
                    if (haspermission!!) {
                        android.app.AlertDialog.Builder(context).setMessage(mBinding.firstText.text.toString())
                                .setPositiveButton(R.string.commit) { _, _ ->
                                    callPhonePermission { hasPermission ->
                                        if (hasPermission!!) {
                                            // ACTION_CALL dials at once without opening the
                                            // dialer, which is why the call is guarded by the
                                            // phone permission check.
                                            val intent = Intent(Intent.ACTION_CALL)
                                            val data = Uri.parse("tel:" + mBinding.firstText.text)
                                            intent.data = data
                                            context!!.startActivity(intent)
                                        }
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { _, _ ->
                                }
                                .show()
                    }
                }
            }
        }
    }

    override fun initView() {
        setTitle(R.string.my_siteEngineer)
        showLoadingView(R.string.loading)
        // Observes the query with the fragment as lifecycle owner, so results stop arriving once
        // it is destroyed.
        BaseRequest.querySiteEngineer().toLiveDataResult().observe(fragment) {
            val response = it?.data
            dismissLoadingView()
            // A null result or null data shows an error toast and leaves the rows empty and not
            // clickable.
            if (response == null) {
                toast(getString(R.string.bd_error))
                return@observe
            }
            mBinding.firstText.setText(response.phone)
            mBinding.secondText.setText(response.name)
            mBinding.thirdText.setText(response.siteName)
            // A null or empty phone leaves the row without a listener, so no empty "tel:" call can
            // start.
            if (response.phone?.isNotEmpty() == true) {
                mBinding.firstText.setOnClickListener(onClickListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_my_site_inquire_detail)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ThreeTextRowBinding {
        return ThreeTextRowBinding.inflate(inflater, container, false)
    }


}
