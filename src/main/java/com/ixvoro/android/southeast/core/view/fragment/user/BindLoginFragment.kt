/*
 * Collects an account and password and logs in with the user id and mode passed at creation, then
 * reports the response data to the registered callbacks and closes. onCreate reads both values
 * from arguments with a non-null assertion, so the fragment must be built through getInstance or
 * be given arguments some other way. On success the account and the md5 password are saved to
 * AppPrefs before the callbacks run.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.AppPrefs
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import databinding.BindLoginBinding
import app.login.LoginUser
import app.view.event.BestFragment

/**
 * describe: 绑定登录账号
 *
 */
class BindLoginFragment : BaseBindingFragment<BindLoginBinding>() {

    companion object {
        private val KEY = "userId"
        private val KEY_TYPE = "type"
        /**
         * Packs the user id and mode under the same keys that onCreate reads back.
         */
        fun getInstance(userId: String, type: Int): BindLoginFragment {
            val fragment = BindLoginFragment()
            val bundle = Bundle()
            bundle.putString(KEY, userId)
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mUserid: String
    private var mLoginMode: Int = -1

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()

        mBinding.loginButton.setDebouncedClickListener {
            // Each check returns early when it fails and clears its own error when it passes. A
            // password error from an earlier attempt stays visible until the account check passes.
            if (!CommonHelper.isEmailOrPhone(mBinding.accountInput.text.toString())) {
                mBinding.accountLayout.error = getString(R.string.accountInvalid)
                return@setDebouncedClickListener
            } else {
                mBinding.accountLayout.error = ""
            }
            if (mBinding.passwordInput.text.isEmpty()) {
                mBinding.passwordLayout.error = getString(R.string.passwordEmpty)
                return@setDebouncedClickListener
            } else {
                mBinding.passwordLayout.error = ""
            }
            showDefaultLoadingView()
            // The password is sent and stored only as its md5 result. A null or failed response
            // just hides the loading view, with no message shown.
            BaseRequest.login(mUserid, mBinding.accountInput.text.toString(), md5(mBinding.passwordInput.text.toString()), mLoginMode).toLiveDataResult().observe(fragment) {
                dismissLoadingView()
                if (it != null && it.isSuccess()) {
                    AppPrefs.setUserAccount(mBinding.accountInput.text.toString())
                    AppPrefs.setUserPassword(md5(mBinding.passwordInput.text.toString()))
                    onViewCallback<Any>(it.data)
                    finish()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.bindLogin)
        // Missing keys fall back to an empty user id and a mode of -1.
        mUserid = arguments!!.getString(KEY, "")
        mLoginMode = arguments!!.getInt(KEY_TYPE, -1)
    }

    /**
     * 添加登录后的回调接口
     */
    fun setBindCallback(callback: BestFragment.ViewCallback<LoginUser>): BindLoginFragment {
        addViewCallback(callback)
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): BindLoginBinding {
        return BindLoginBinding.inflate(inflater, container, false)
    }
}
