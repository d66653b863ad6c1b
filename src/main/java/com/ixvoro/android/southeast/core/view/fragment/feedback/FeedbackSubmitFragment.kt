/*
 * Builds a feedback form with two rows of single-choice tag TextViews: one tag for each CodeGroup
 * given to getInstance, and below it one tag for each NamedCode of the selected group. On initView
 * the first group is preselected and its reasons are shown, and choosing another group rebuilds
 * the reason row. The submit button checks the fields in a fixed order and toasts the first one
 * that fails. It then builds an AfterSaleForm from the inputs and from the tag and text of the two
 * selected TextViews, and sends it through BaseRequest.createFeedback. On success it toasts,
 * finishes and notifies the callbacks registered through setCallBack.
 */
package com.ixvoro.android.southeast.core.view.fragment.feedback

import android.annotation.SuppressLint
import app.base.ui.CommonHelper
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import com.ixvoro.android.southeast.core.R
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import app.ui.binding.FlexFormBinding
import order.model.AfterSaleForm
import order.model.CodeGroup
import order.model.NamedCode
import app.view.event.BestFragment

class FeedbackSubmitFragment : BaseBindingFragment<FlexFormBinding>() {

    /**
     * Set only by getInstance. If it is null no type tags are built, so no reason can be picked
     * and submit always stops at the reason check.
     */
    private var mTypeList: List<CodeGroup>? = null
    /**
     * Becomes true after the first group is preselected and stays true, so only one group is ever
     * auto-selected.
     */
    private var initStatus = false

    /**
     * The selected type tag. Its tag holds the whole CodeGroup, which submit reads for the code
     * and text.
     */
    var lastCheckTypeTv: TextView? = null
    /**
     * The selected reason tag, whose tag holds the NamedCode code string. It stays null until the
     * user taps a reason, and submit checks exactly that.
     */
    var lastCheckStatusTv: TextView? = null

    companion object {
        fun getInstance(list: List<CodeGroup>?): FeedbackSubmitFragment {
            return FeedbackSubmitFragment().apply { mTypeList = list }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.feedback_title)
        setContentView(R.layout.fragment_feedback_submit)
    }

    /**
     * Clears and refills the reason row for one group. Any earlier reason selection is dropped, so
     * a reason from another group cannot be submitted.
     */
    private fun initStatus(list: List<NamedCode>?) {
        mBinding.tagLayout.removeAllViews()

        lastCheckStatusTv = null

        list?.forEach {
            val item = TextView(context)
            item.setTextColor(getColor(R.color.tag_text))
            item.textSize = 15f
            item.text = it.name
            // Only the code is stored; submit casts it back to String for setReason.
            item.tag = it.code

            item.setBackgroundResource(R.drawable.tag_background)

            // Tapping the tag that is already selected does nothing, so a row can move to another
            // tag but never back to no selection.
            item.setOnClickListener { _ ->
                if (item.isSelected) {
                    return@setOnClickListener
                }
                lastCheckStatusTv?.isSelected = false
                lastCheckStatusTv = item
                item.isSelected = true
            }

            item.setPadding(

                    CommonHelper.dpToPx(20f),
                    CommonHelper.dpToPx(5f),
                    CommonHelper.dpToPx(20f),
                    CommonHelper.dpToPx(5f))

            mBinding.tagLayout.addView(item)
        }

    }

    @SuppressLint("CheckResult")
    override fun initView() {

        mBinding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Shows how many of 200 characters remain, for example 35 typed characters shows
            // "165".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val count1 = s.toString().length
                mBinding.hintText.text = "${200 - count1}"
            }
        })

        mTypeList?.forEach {
            val item = TextView(context)
            item.setTextColor(getColor(R.color.tag_text))
            item.textSize = 15f
            item.text = it.name
            // The whole CodeGroup is stored so the click handler can read its items and submit can
            // read its code.
            item.tag = it

            item.setBackgroundResource(R.drawable.tag_background)

            item.setOnClickListener { _ ->
                if (item.isSelected) {
                    return@setOnClickListener
                }
                lastCheckTypeTv?.isSelected = false
                lastCheckTypeTv = item
                item.isSelected = true

                // Switching type rebuilds the reason row from this group's items, which also
                // resets lastCheckStatusTv to null.
                initStatus((item.tag as CodeGroup).item)
            }

            // Only the first group in mTypeList passes this check, so lastCheckTypeTv is set
            // whenever the list is not empty.
            if (!initStatus) {
                lastCheckTypeTv = item
                item.isSelected = true
                initStatus(it.item)
                initStatus = true
            }

            item.setPadding(
                    CommonHelper.dpToPx(20f),
                    CommonHelper.dpToPx(5f),
                    CommonHelper.dpToPx(20f),
                    CommonHelper.dpToPx(5f))
            mBinding.chipLayout.addView(item)
        }

        // The checks run in order; the first one that fails shows its toast and nothing is sent.
        mBinding.submitButton.setDebouncedClickListener {

            if (TextUtils.isEmpty(mBinding.nameInput.text.toString().trim())) {
                toast(R.string.name_is_empty)
                return@setDebouncedClickListener
            }
            if (TextUtils.isEmpty(mBinding.phoneInput.text.toString().trim())) {
                toast(R.string.phone_is_empty)
                return@setDebouncedClickListener
            }
            // The length is measured before trimming, so spaces count: 8 characters are rejected
            // and 9 are accepted.
            if (mBinding.phoneInput.text.toString().length < 9) {
                toast(R.string.phone_error)
                return@setDebouncedClickListener
            }
            // The emailInput text is checked with the waybill message and is sent through
            // setWayBill.
            if (TextUtils.isEmpty(mBinding.emailInput.text.toString().trim())) {
                toast(R.string.waybill_is_empty)
                return@setDebouncedClickListener
            }
            // No separate type check is needed: reasons exist only after a type tag was selected,
            // so a non-null reason implies lastCheckTypeTv is set.
            if (lastCheckStatusTv == null) {
                toast(R.string.feedback_reason_hint)
                return@setDebouncedClickListener
            }
            if (TextUtils.isEmpty(mBinding.noteInput.text.toString().trim())) {
                toast(R.string.hint_description)
                return@setDebouncedClickListener
            }
            val request = AfterSaleForm().apply {
                setName(mBinding.nameInput.text.toString().trim())
                setPhone(mBinding.phoneInput.text.toString().trim())
                setWayBill(mBinding.emailInput.text.toString().trim())
                this.setType((lastCheckTypeTv?.tag as CodeGroup).code)
                setTypeName(lastCheckTypeTv?.text.toString())
                setReason(lastCheckStatusTv?.tag as String)
                setReasonName(lastCheckStatusTv?.text.toString())
                setDetailDesc(mBinding.noteInput.text.toString().trim())

            }

            showLoadingView(R.string.loading)

            with(BaseRequest.createFeedback(request)) {
                // The fragment is the lifecycle owner. The loading view is dismissed on any
                // result, but toast, finish and callback happen only for a non-null successful
                // result; otherwise the form stays filled for another try.
                toLiveDataResult().observe(fragment) {
                    dismissLoadingView()
                    if (it != null && it.isSuccess) {
                        toast(R.string.feedback_submit_success)
                        finish()
                        // Delivers true to the callbacks added through setCallBack.
                        onViewCallback(true)
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>): FeedbackSubmitFragment {
        addViewCallback(callBack)
        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FlexFormBinding {
        return FlexFormBinding.inflate(inflater, parent, false)
    }
}
