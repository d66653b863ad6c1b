/*
 * Offers a choice between two retrieval paths and opens RetrieveFragment with the chosen mode,
 * passing along the account and origin type it was given. The cancel button leads to mode 0, which
 * RetrieveFragment validates as an email, and the confirm button leads to mode 1, which it
 * validates as a phone number. setAccount and setFromType must be called before the view is built,
 * because initView reads both.
 */
package com.ixvoro.android.southeast.core.view.fragment.retrieve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.setDebouncedClickListener
import app.ui.binding.ButtonPanelBinding2
import com.ixvoro.android.southeast.core.R

class RetrieveChoseFragment : BaseBindingFragment<ButtonPanelBinding2>() {

    private var account: String? = null
    /**
     * -1 means the ordinary retrieve flow; only RetrieveFragment.FROM_TYPE_WEAK_PASSWORD changes
     * the title and the button labels.
     */
    private var fromType = -1

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPanelBinding2 {
        return ButtonPanelBinding2.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        if (fromType == RetrieveFragment.FROM_TYPE_WEAK_PASSWORD) {
            setTitle(R.string.text_weak_password_reset_title)
            mBinding.messageText.setVisibility(View.GONE)
            mBinding.cancelButton.setText(R.string.text_email)
            mBinding.confirmButton.setText(R.string.text_phone)
        }
        mBinding.cancelButton.setDebouncedClickListener {
            // A null account is passed on as an empty string, so the next form opens with an empty
            // account field.
            RetrieveFragment().setMode(0).setAccount(account ?: "").setFromType(fromType).show(activity)
        }
        mBinding.confirmButton.setDebouncedClickListener {
            RetrieveFragment().setMode(1).setAccount(account ?: "").setFromType(fromType).show(activity)
        }
    }

    fun setFromType(fromType: Int): RetrieveChoseFragment {
        this.fromType = fromType
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_retrieve)
        setContentView(R.layout.fragment_retrieve_chose)
    }

    fun setAccount(account: String): RetrieveChoseFragment {
        this.account = account
        return this
    }
}
