/*
 * Shows a centered password dialog. Callers chain setFrontPhoneNumber, setMode and setListener
 * before showing it, because onViewCreated reads those fields to fill the subtitle and the title.
 * When the password view reports completion, the listener gets the text and the stored mode, and
 * the dialog closes. Tapping the close image only dismisses the dialog and does not call the
 * listener.
 */
package com.ixvoro.android.southeast.core.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.ixvoro.android.southeast.core.R
import app.ui.binding.PasswordLayoutBinding
import app.view.event.BestFragment

/**
 * 验证密码视图片段
 *
 */
class PasswordDialogFragment : BestFragment() {

    companion object

    /**
     * 输入密码的结果回调
     */
    interface OnResultListener {
        /**
         * 结果回调
         * @param password 密码
         * @param mode 回调模式
         */
        fun onResult(password: String, mode: Int)
    }

    private lateinit var mBinding: PasswordLayoutBinding
    private var phoneNumber: String? = null
    /**
     * Mode 1 switches the title to alternateTitle, and any other value keeps the layout's title;
     * the value is passed back unchanged in onResult.
     */
    private var mode: Int = 0
    private var listener: OnResultListener? = null

    /**
     * 设置前面手机号码
     */
    fun setFrontPhoneNumber(frontPhoneNumber: String) = apply {
        this.phoneNumber = frontPhoneNumber
    }

    /**
     * 设置完成输入回调监听器
     */
    fun setListener(listener: OnResultListener) = apply {
        this.listener = listener
    }

    /**
     * 设置模式
     */
    fun setMode(mode: Int) = apply {
        this.mode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置内容视图
        setContentView(R.layout.password_dialog)
        // 设置主题
        setTheme(R.style.dialogTheme)
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            setCanceledOnTouchOutside(false)
            window!!.run {
                val lp = attributes
                lp.gravity = Gravity.CENTER
                // The width is 80% of the screen: a 1080 px wide screen gives (1080 * 0.8).toInt()
                // = 864 px.
                lp.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = PasswordLayoutBinding.bind(view)

        mBinding.subtitleText.text = this.phoneNumber

        if (mode == 1) {
            mBinding.titleText.text = this.getString(R.string.alternateTitle)
        }

        mBinding.passwordView.setPasswordListener(object: PasswordView.PasswordCompleteListener{
            override fun onPasswordComplete(result: String) {
                // The mode is read when the password is completed, so a later setMode changes what
                // onResult receives but not the title already shown.
                this@PasswordDialogFragment.listener?.onResult(result, this@PasswordDialogFragment.mode)
                dismiss()
            }
        })

        mBinding.imageView.setOnClickListener {
            onCancelClick(it)
        }

        // Focus moves to the first empty box 500 ms later, posted through the password view's
        // message queue.
        mBinding.passwordView.postDelayed({ startPasswordInput() }, 500)
    }


    /**
     * 点击关闭对话框
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 开始输入密码
     */
    private fun startPasswordInput() {
        mBinding.passwordView.focusFirstEmpty()
    }
}
