/*
 * Shows one button that, after confirmation, asks the server to remove the user's app data. On
 * success it clears the local session and restarts the main activity; a failure shows the server
 * message in a dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ButtonRowBinding

class CloseAccountFragment : BaseBindingFragment<ButtonRowBinding>() {


    override fun initView() {
        mBinding.button.setDebouncedClickListener {
            // The positive slot is labelled cancel and does nothing, while the negative slot,
            // labelled sure, starts the removal.
            AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.tip_close_account)
                .setPositiveButton(R.string.cancel) { _, _ ->
                }
                .setNegativeButton(R.string.btn_sure) { _, _ ->
                    showLoadingView(R.string.tip_loading)
                    BaseRequest.removeUserAppInfo().toLiveData().observe(this) {
                        dismissLoadingView()
                        // A null result only dismisses the loader and leaves the session in place.
                        if (it == null) {
                            return@observe
                        }
                        if (!it.isSuccess()) {
                            AlertDialog.Builder(context)
                                .setTitle(R.string.tip_hint)
                                .setMessage(it.message)
                                .setPositiveButton(R.string.btn_sure) { _, _ ->
                                }
                                .show()
                            return@observe
                        }
                        // Reached only on success: the local user is cleared, and only then is the
                        // main activity restarted.
                        UserSession.clearUser()
                        BaseApplication.getInstance().restartMainActivity()
                    }
                }
                .show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.close_account)
        setContentView(R.layout.button_row)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonRowBinding {
        return ButtonRowBinding.inflate(inflater, container, false)
    }

}
