/*
 * Offers two ways to reach customer service, a phone hotline and an email address, both read from
 * the application repository. An icon closes the screen. When the fragment is shown as a dialog,
 * as the help center menu does, onStart makes it a centered window at 80 percent of the screen
 * width. That window does not close on taps outside it.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.ui.binding.ImageButtonsBinding

class FeedbackFragment : BaseBindingFragment<ImageButtonsBinding>() {

    /**
     * Read once when the fragment is constructed, so later changes to the repository's hotlines
     * property are not seen.
     */
    val concactPhone: Array<String> = BaseApplication.instance.repository.hotlines

    override fun initView() {
        super.initView()
        // Holds the chosen hotline index and keeps its value between dialogs. It starts at 0, so
        // pressing Dial with nothing selected calls the first number.
        var selectIndex = 0
        // 电话客服
        mBinding.firstButton.setOnClickListener {
            BaseApplication.instance.trackEvent("我的_帮助中心_联系我们_客服热线")
            val contactArray = concactPhone
            // A single number is dialled at once; otherwise a list is shown with nothing
            // pre-checked. Picking the second of three numbers sets selectIndex to 1 before Dial
            // uses it.
            if (contactArray.size == 1) {
                CommonHelper.dialPhone(contactArray[0])
            } else {
                AlertDialog.Builder(context!!)
                    .setSingleChoiceItems(contactArray as Array<CharSequence>, -1) { dialog, which ->
                        selectIndex = which
                    }.setPositiveButton(R.string.dial) { dialog, i ->
                        CommonHelper.dialPhone(concactPhone[selectIndex])
                    }.show()
            }
        }
        // 邮件客服
        mBinding.secondButton.setOnClickListener {
            // Records a tracking event before handing the repository's service address to the
            // email helper.
            BaseApplication.instance.trackEvent("我的_帮助中心_联系我们_客服邮箱")
            CommonHelper.sendEmail(BaseApplication.instance.repository.serviceEmail)
        }
        mBinding.iconImage.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_feedback)
    }

    override fun onStart() {
        super.onStart()
        // Window settings apply only when the fragment is showing as a dialog that exists.
        if (showsDialog && dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
            val dialogWindow = dialog!!.window
            val attributes = dialogWindow!!.attributes
            val metrics = resources.displayMetrics
            attributes.gravity = Gravity.CENTER
            // For a 1080-pixel wide screen this gives an 864-pixel wide dialog; the height follows
            // the content.
            attributes.width = (metrics.widthPixels * 0.8).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.windowAnimations = R.style.dialog_animation
            dialogWindow.attributes = attributes
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ImageButtonsBinding {
        return ImageButtonsBinding.inflate(inflater, parent, false)
    }
}
