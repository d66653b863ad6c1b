/*
 * Draws a QR code for a registration link that carries the session token, and shows an invite note
 * with the app's version label. refreshQrCode picks the base host and puts the token into the
 * query. When no token is stored yet, initView first fetches one, saves it in UserSession and only
 * then draws the code.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import android.os.Bundle
import app.base.ui.CommonHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.AppPrefs
import app.core.BarcodeUtils
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.formatStringRes
import com.ixvoro.android.southeast.core.R
import app.ui.binding.InvitationCodeBinding

class InvitationCodeFragment : BaseBindingFragment<InvitationCodeBinding>() {

    /**
     * The three base hosts that refreshQrCode chooses from for the link.
     */
    companion object {
        const val TEST_URL = "http://test.app.example"
        const val UAT_URL = "http://uat.app.example"
        const val RELEASE_URL = "https://app.example"
    }

    private fun refreshQrCode() {
        val delegate = BaseApplication.getInstance()
        val env = delegate.getEnvironment()

        //默认generateUrl为线上Url地址。
        var generateUrl = RELEASE_URL
        // Outside debug builds the environment is ignored and the release host is used; in debug,
        // an unrecognised environment falls back to TEST_URL.
        if (delegate.isDebugEnabled()) {
            generateUrl = when (env) {
                // 开发环境
                AppPrefs.envDev -> {
                    TEST_URL
                }

                // 测试环境
                AppPrefs.envUat -> {
                    UAT_URL
                }

                // 正式
                AppPrefs.envPub -> {
                    RELEASE_URL
                }

                else -> {
                    TEST_URL
                }
            }
        }
        val url = "$generateUrl/wapp/register?type=user&code=${UserSession.token}"
        // Both sides are 300dp converted to pixels, so the bitmap is square.
        val bitmap = BarcodeUtils.createQrCode(url, CommonHelper.dpToPx(300f), CommonHelper.dpToPx(300f))
        mBinding.qrCodeImage.setImageBitmap(bitmap)
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.string_vn_invite_share)
        // The fetched value is stored in UserSession.token, so later visits draw at once. On
        // failure the loader closes and no QR code is set.
        if (UserSession.token.isNullOrEmpty()) {
            showLoadingView(R.string.loading, false)
            BaseRequest.getHelpUrl().toLiveDataResult().observe(this) { result ->
                dismissLoadingView()
                if (result != null && result.isSuccess && result.data != null) {
                    result.data?.let {
                        UserSession.token = it
                        refreshQrCode()
                    }
                }
            }
        }else{
            refreshQrCode()
        }
        // Runs on both paths, without waiting for the token request.
        mBinding.inviteText.text = formatStringRes(R.string.string_vn_invite_share_note, BaseApplication.instance.getVersionLabel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_invitation_code)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): InvitationCodeBinding {
        return InvitationCodeBinding.inflate(inflater, container, false)
    }

}
