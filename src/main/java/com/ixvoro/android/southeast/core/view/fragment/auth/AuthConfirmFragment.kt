/*
 * Drives the identity-card confirmation step. It starts in a guide state, then launches a camera
 * dialog that fills a shared AuthInfo. After capture it switches to a review state that shows the
 * front or back card data, and finally submits the captured data as an IdentityVerifyRequest.
 * mInitAuthInfo is the state shared by the camera, the tab views and submission. Each state change
 * also turns the parent AuthHomeFragment's tab clicks on or off, so this fragment must be hosted
 * inside AuthHomeFragment.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth

import com.ixvoro.android.southeast.core.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.AuthConfirmBinding
import app.core.BaseRequest
import app.core.AppPrefs
import app.core.UserSession
import app.core.formatDateTime
import app.model.AuthInfo
import app.model.BoolPair
import app.model.IdentityVerifyRequest

class AuthConfirmFragment : BaseBindingFragment<AuthConfirmBinding>() {

    companion object {

        /**
         * Guide layout shown; the parent's tabs are made unclickable.
         */
        const val GUIDE_STATE = 0

        /**
         * Review layout shown once the camera reports completion; the parent's tabs are made
         * clickable again.
         */
        const val TAKE_PHOTO_COMPLETE_STATE = 1
    }

    /**
     * Null until the take-photo button is pressed, and replaced by a new instance on every press,
     * so earlier captures are dropped.
     */
    var mInitAuthInfo: AuthInfo? = null

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuthConfirmBinding {
        return AuthConfirmBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId() = R.layout.fragmentAuthConfirm
    override fun initView() {
        super.initView()

        mBinding.tvFrontTab.setOnClickListener {
            selectTab(true)
        }
        mBinding.tvBackTab.setOnClickListener {
            selectTab(false)
        }

        // Reads parentFragment, so this throws a cast exception if the host is not
        // AuthHomeFragment.
        setState(GUIDE_STATE)

        mBinding.btnTakePhoto.setOnClickListener {
            mInitAuthInfo = AuthInfo()
            val userCameraFragment = UserCameraFragment().apply {
                this.contentType = "IDCardFront"
                this.mAuthInfo = mInitAuthInfo
            }
            userCameraFragment.show(activity)

            // The camera fragment holds this same AuthInfo reference, so it can invoke this
            // listener when capture finishes. The UI then moves to the review state and shows the
            // front side.
            mInitAuthInfo!!.onCompleteListener = {
                // 得到数据之后，需要做两件事
                // 1. 修改状态为 TAKE_PHOTO_COMPLETE_STATE
                // 2. 显示正面
                setState(TAKE_PHOTO_COMPLETE_STATE)
                selectTab(true)
            }
        }

        mBinding.btnSubmit.setOnClickListener {
            // Saved before the path is cleared below, so a failed submission can put the front
            // path back.
            val confirmFrontInfo = mInitAuthInfo?.confirmFrontInfo
            val frontImagePath = confirmFrontInfo?.path
            val identityVerifyRequest = IdentityVerifyRequest().apply {
                setFrontImageFileName(mInitAuthInfo?.confirmFrontInfo?.path)
                setBackImageFileName(mInitAuthInfo?.confirmBackInfo?.path)
                // The OCR result is sent without its path and base64, and the confirmed front info
                // without its path, since the front path already goes in as the file name.
                mInitAuthInfo?.ocrFrontInfo?.path = null
                mInitAuthInfo?.ocrFrontInfo?.base64 = null
                setOcrContent(mInitAuthInfo?.ocrFrontInfo)
                mInitAuthInfo?.confirmFrontInfo?.path = null
                setConfirmResult(mInitAuthInfo?.confirmFrontInfo)
            }

            // 发送认证请求
            BaseRequest.verifyIdentity(
                identityVerifyRequest
            )
                .toLiveData().observe(viewLifecycleOwner) {
                    dismissLoadingView()
                    if (it.isSuccess) {
                        toast(R.string.authSubmitSuccess)
                        AppPrefs.setAuthStatus(BoolPair(true, true))
                        UserSession.statusLiveData.postValue(BoolPair(true, true))
                        finish()
                    } else {
                        toast(R.string.authSubmitFailed)
                        // Only the confirmed front path is restored; the OCR path and base64 stay
                        // null.
                        confirmFrontInfo?.path = frontImagePath
                    }
                }
        }
    }

    /**
     * The front tab shows its indicator, the info block with the card fields and the front bitmap.
     * The back tab removes the info block (GONE) and shows only the back bitmap. With no AuthInfo
     * yet, only the indicators and visibility change.
     */
    private fun selectTab(isFront: Boolean) {
        if (isFront) {
            mBinding.vFrontIndicator.visibility = View.VISIBLE
            mBinding.vBackIndicator.visibility = View.INVISIBLE

            mBinding.llFrontInfo.visibility = View.VISIBLE
            mInitAuthInfo?.also {
                // 正面图片
                mBinding.ivIdCard.setImageBitmap(it.iDCardFrontBitmap)
                mBinding.tvName.text = it.confirmFrontInfo?.name
                mBinding.tvGender.text = it.confirmFrontInfo?.gender
                mBinding.tvIdNumber.text = it.confirmFrontInfo?.idNumber
                mBinding.tvBirthDate.text =
                    formatDateTime(it.confirmFrontInfo?.birthDate, null, isFormat = false)
                mBinding.tvAddress.text = it.confirmFrontInfo?.address

                mBinding.tvNation.text = it.confirmFrontInfo?.nation
                mBinding.tvValidDate.text =
                    formatDateTime(it.confirmFrontInfo?.validDate, null, isFormat = false)
            }
        } else {
            mBinding.vFrontIndicator.visibility = View.INVISIBLE
            mBinding.vBackIndicator.visibility = View.VISIBLE

            mBinding.llFrontInfo.visibility = View.GONE
            mInitAuthInfo?.also {
                mBinding.ivIdCard.setImageBitmap(it.iDCardBackBitmap)
            }
        }
    }

    /**
     * Any value other than GUIDE_STATE is treated as the photo-complete state.
     */
    private fun setState(state: Int) {
        if (state == GUIDE_STATE) {
            mBinding.rlGuide.visibility = View.VISIBLE
            mBinding.llTakeComplete.visibility = View.GONE
            (parentFragment as AuthHomeFragment).setTabChange(false)
        } else {
            mBinding.rlGuide.visibility = View.GONE
            mBinding.llTakeComplete.visibility = View.VISIBLE
            (parentFragment as AuthHomeFragment).setTabChange(true)
        }
    }
}
