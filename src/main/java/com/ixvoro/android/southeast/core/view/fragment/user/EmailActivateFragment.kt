/*
 * Asks the user to activate their email and checks when that has happened. The cached user
 * supplies the address for the tip text and for the email login page, which opens in a web dialog
 * when the title is tapped. Closing that dialog or pulling to refresh calls loadUserInfo, which
 * fetches the user and publishes it to the shared user LiveData. Once emailIsEnable is true, it
 * shows the activation success screen. Leaving that screen reports true to callbacks added through
 * setOnRefreshCallback and then closes this fragment.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseRequest
import app.core.UserSession
import app.model.UserIndividual
import app.ui.binding.RefreshHeaderBinding
import app.web.WebViewDialog
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.activation.AccountActivationSuccessFragment

/**
 * 邮箱激活
 */
class EmailActivateFragment : BaseBindingFragment<RefreshHeaderBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts from the cached user and is replaced by each successful server fetch.
     */
    private var userIndividual: UserIndividual? = null

    private fun loadUserInfo() {
        showLoadingView(R.string.loading)
        BaseRequest.getUserInfo().toLiveData().observe(fragment) { p ->
            mBinding.innerRefreshLayout.isRefreshing = false
            dismissLoadingView()
            if (p != null && p.isSuccess()) {
                userIndividual = p.data
                (UserSession.resultLiveData as MutableLiveData<UserIndividual?>).postValue(p.data)
                userIndividual?.run {
                    // A null or false flag leaves the screen as it is, waiting for another
                    // refresh.
                    if (emailIsEnable == true) {
                        AccountActivationSuccessFragment()
                            .setFinishCallback {
                                onViewCallback(true)
                                finish()
                            }.show(activity)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        mBinding.innerRefreshLayout.setOnRefreshListener(this)
        userIndividual = UserSession.loadCachedInfo()
        // With no cached user the subtitle keeps its layout text and tapping the title does
        // nothing.
        userIndividual?.run {
            mBinding.subtitleView.text = getString(R.string.email_activation_tip, email!!)
        }
        mBinding.titleView.setOnClickListener {
            userIndividual?.run {
                WebViewDialog().setWebView("", CommonHelper.getEmailLoginUrl(email!!))
                    .setOnFinishCallback { loadUserInfo() }.show(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_email_activate)
        setTitle(R.string.email_activation_title)
    }

    override fun onRefresh() {
        loadUserInfo()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): RefreshHeaderBinding {
        return RefreshHeaderBinding.inflate(inflater, parent, false)
    }

    /**
     * Callbacks added here receive true once activation is confirmed.
     */
    fun setOnRefreshCallback(callback: BestFragment.ViewCallback<Boolean>): EmailActivateFragment {
        addViewCallback(callback)
        return this
    }
}
