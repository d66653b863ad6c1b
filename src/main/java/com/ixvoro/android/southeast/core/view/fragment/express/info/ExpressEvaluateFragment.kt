/*
 * Shows and submits a rating form for the staff on one express order: the sender and addressee
 * names are filled in, and each roster employee configures either the dispatch section or the
 * receive section. Evaluable employees get an interactive rating bar. Any change to it reveals
 * that section's layout and the save button, and a user change rebuilds that side's tag chips
 * through initStatus. Selected chips are kept per side in lists, and submit builds one Employee
 * for each visible section and posts them. getInstance must populate the fields before initView
 * runs.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import com.ixvoro.android.southeast.core.R
import app.base.ui.CommonHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import app.ui.binding.FormDetailBinding
import app.logistics.EmployeeRoster
import app.logistics.Employee
import app.logistics.ExpressOrderDetail
import app.logistics.TransportAssignment

class ExpressEvaluateFragment : BaseBindingFragment<FormDetailBinding>() {
    /**
     * These two strings are matched against each employee's type and each labelList entry's type,
     * and submit writes them back into Employee.type.
     */
    val dispatch = "dispatch"
    val receive = "receive"
    /**
     * Set for any employee of that type, evaluable or not. At the end of initView the matching
     * layout is hidden when the flag is still false.
     */
    var dispatchShow = false
    var receiveShow = false
    var lastDispatchCheckTypeTv: TextView? = null
    /**
     * Holds the dispatch chips the user has selected, in click order. submit joins their tags in
     * that order.
     */
    var dispatchCheckTypeList = ArrayList<TextView>()
    var lastCollectCheckTypeTv: TextView? = null
    var collectCheckTypeList = ArrayList<TextView>()
    /**
     * Supplies employeeList and labelList. When it or its employeeList is null, no section is
     * configured and the save button gets no click listener.
     */
    private var mEvaluateResp: EmployeeRoster? = null
    /**
     * 0 maps to the role "sender" in submit, and any other value maps to "consignee".
     */
    private var mExpresstype: Int = 0
    var mOrderid: String? = null
    var mExpressOrderDetail: ExpressOrderDetail? = null

    companion object {
        /**
         * The values are assigned straight to the new instance's fields rather than passed through
         * a Bundle.
         */
        fun getInstance(
            evaluateResp: EmployeeRoster?,
            expresstype: Int, orderid: String,
            expressOrderDetail: ExpressOrderDetail
        ): ExpressEvaluateFragment {
            val fragment = ExpressEvaluateFragment()
            fragment.mEvaluateResp = evaluateResp
            fragment.mExpresstype = expresstype
            fragment.mOrderid = orderid
            fragment.mExpressOrderDetail = expressOrderDetail
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.pickup_and_return6)
        setContentView(R.layout.form_detail)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormDetailBinding {
        return FormDetailBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("CheckResult")
    override fun initView() {

        // The let block runs even when the detail is null; each safe call then yields null, which
        // is assigned as the text.
        mExpressOrderDetail.let {
            mBinding.actionText2.text = it?.senderName
            mBinding.actionText1.text = it?.senderCountyName
            mBinding.infoText2.text = it?.addresseeName
            mBinding.infoText1.text = it?.addresseeCountyName
        }
        mBinding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the remaining count out of 200, so 15 typed characters display "185". This
                // only updates the label and does not stop further input.
                var remindcount = charSequence.toString().length
                mBinding.optionText.text = (200 - remindcount).toString()
            }

        })
        mBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The same counter for nameInput, whose text submit sends as the receive-side content.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                var remiderCount = charSequence.toString().length
                mBinding.ratingText1.text = (200 - remiderCount).toString()
            }

        })

        // Employees whose type is neither string are ignored. A later employee of the same type
        // overwrites the labels, listeners and rating set by an earlier one.
        mEvaluateResp?.employeeList?.let { list ->
            list.forEach {
                if (it.evaluable) {
                    when (it.type) {
                        dispatch -> {
                            // rating.toInt() truncates, so 3.5 is treated as 3. Values outside 1
                            // to 5 leave the label unchanged but still rebuild the chips.
                            mBinding.optionRating.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                                if (fromUser) {
                                    when (rating.toInt()) {
                                        1 -> mBinding.noteLabel.text = getString(R.string.completely_disappointed)
                                        2 -> mBinding.noteLabel.text = getString(R.string.disappointment)
                                        3 -> mBinding.noteLabel.text = getString(R.string.general)
                                        4 -> mBinding.noteLabel.text = getString(R.string.satisfied)
                                        5 -> mBinding.noteLabel.text = getString(R.string.very_satisfied)
                                    }
                                    initStatus(dispatch, rating.toInt())
                                }

                                // This runs for programmatic changes too. optionLayout's
                                // visibility is the flag submit checks to include a dispatch
                                // evaluation.
                                mBinding.optionLayout.visibility = View.VISIBLE
                                mBinding.saveButton.visibility = View.VISIBLE
                            }
                            // Turns the bar from display-only into user-editable.
                            mBinding.optionRating.setIsIndicator(false)
                            dispatchShow = true
                            mBinding.detailLabel.text = it.name
                            val phone = it.phone
                            // The dial icon is shown and wired only when a phone number exists.
                            // The captured val keeps the lambda's number fixed.
                            if (phone != null) {
                                mBinding.optionIcon.visibility = View.VISIBLE
                                mBinding.optionIcon.setDebouncedClickListener {
                                    CommonHelper.dialPhone(phone)
                                }
                            }


                        }
                        // Mirrors the dispatch branch using ratingBar1, nameLabel and tagLayout.
                        receive -> {
                            mBinding.ratingBar1.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                                if (fromUser) {
                                    when (rating.toInt()) {
                                        1 -> mBinding.nameLabel.text = getString(R.string.completely_disappointed)
                                        2 -> mBinding.nameLabel.text = getString(R.string.disappointment)
                                        3 -> mBinding.nameLabel.text = getString(R.string.general)
                                        4 -> mBinding.nameLabel.text = getString(R.string.satisfied)
                                        5 -> mBinding.nameLabel.text = getString(R.string.very_satisfied)
                                    }
                                    initStatus(receive, rating.toInt())
                                }
                                mBinding.tagLayout.visibility = View.VISIBLE
                                mBinding.saveButton.visibility = View.VISIBLE
                            }
                            mBinding.ratingBar1.setIsIndicator(false)
                            receiveShow = true
                            mBinding.ratingLabel.text = it.name
                            var phone = it.phone
                            if (phone != null) {
                                mBinding.ratingIcon1.visibility = View.VISIBLE
                                mBinding.ratingIcon1.setDebouncedClickListener {
                                    CommonHelper.dialPhone(phone)
                                }
                            }
                        }
                    }
                } else {
                    // An already-evaluated employee: the stored score is shown read-only and no
                    // rating listener is attached, so this branch never reveals optionLayout or
                    // tagLayout itself.
                    when (it.type) {
                        dispatch -> {
                            mBinding.optionRating.setIsIndicator(true)
                            // The stored integer score becomes the bar's float rating; for
                            // example, 4 shows four stars.
                            mBinding.optionRating.rating = it.score.toFloat()
                            dispatchShow = true
                            mBinding.detailLabel.text = it.name
                            var phone = it.phone
                            if (phone != null) {
                                mBinding.optionIcon.visibility = View.VISIBLE
                                mBinding.optionIcon.setDebouncedClickListener {
                                    CommonHelper.dialPhone(phone)
                                }
                            }
                            // levelText and typeText are made visible only on this read-only path.
                            mBinding.levelText.visibility = View.VISIBLE
                        }
                        receive -> {
                            mBinding.ratingBar1.setIsIndicator(true)
                            mBinding.ratingBar1.rating = it.score.toFloat()
                            receiveShow = true
                            mBinding.ratingLabel.text = it.name
                            var phone = it.phone
                            if (phone != null) {
                                mBinding.ratingIcon1.visibility = View.VISIBLE
                                mBinding.ratingIcon1.setDebouncedClickListener {
                                    CommonHelper.dialPhone(phone)
                                }
                            }
                            mBinding.typeText.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Attached once after the loop, and only when employeeList is non-null.
            mBinding.saveButton.setDebouncedClickListener {
                submit()
            }
        }

        // These two checks hide a whole side when no employee of its type appeared.
        if (!receiveShow) {
            mBinding.typeLayout.visibility = View.GONE
        }
        if (!dispatchShow) {
            mBinding.levelLayout.visibility = View.GONE
        }
    }

    /**
     * Replaces the tag chips for one side with the labelList entries whose type and score both
     * match. This runs on every user rating change. The previous chips are removed, and the
     * selected-chip list for that side is cleared here.
     */
    private fun initStatus(type: String, level: Int) {
        if (type == dispatch) {
            mBinding.optionFlexbox.removeAllViews()
            dispatchCheckTypeList.clear()
            lastDispatchCheckTypeTv = null
        } else {
            mBinding.tagFlexbox.removeAllViews()
            collectCheckTypeList.clear()
            lastCollectCheckTypeTv = null
        }
        // A group is used only when its type and its score both match. For example, a dispatch
        // rating of 4 keeps only dispatch groups scored 4. Each item in the group becomes one
        // chip.
        val labellist = mEvaluateResp?.labelList
        labellist?.forEach {
            if (it.type == type && level == it.score) {
                it.list.forEach {
                    val typetv = TextView(context)
                    typetv.setTextColor(getColor(R.color.colorPrimary))
                    typetv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    typetv.text = it.label
                    // The code stored as the tag is what submit sends, cast to String.
                    typetv.tag = it.code
                    typetv.setBackgroundResource(R.drawable.evaluation_bg)

                    // Tapping a chip toggles its selected state and its membership in that side's
                    // list. Re-rating discards all of these selections, because initStatus clears
                    // the list first.
                    typetv.setOnClickListener { v ->
                        if (type == dispatch) {
                            if (typetv.isSelected) {
                                typetv.isSelected = false
                                dispatchCheckTypeList.remove(v as TextView)
                            } else {
                                typetv.isSelected = true
                                dispatchCheckTypeList.add(v as TextView)
                            }
                        } else {
                            if (typetv.isSelected) {
                                typetv.isSelected = false
                                collectCheckTypeList.remove(v as TextView)
                            } else {
                                typetv.isSelected = true
                                collectCheckTypeList.add(v as TextView)
                            }
                        }
                    }
                    typetv.setPadding(CommonHelper.dpToPx(20f), CommonHelper.dpToPx(5f), CommonHelper.dpToPx(20f), CommonHelper.dpToPx(5f))
                    if (type == dispatch) {

                        // Chips go into the flexbox of the side that was rated.
                        mBinding.optionFlexbox.addView(typetv)
                    } else {
                        mBinding.tagFlexbox.addView(typetv)
                    }
                }
            }
        }
    }

    private fun submit() {
        val transport = TransportAssignment()
        if (mExpresstype == 0) {
            transport.setRole("sender")
        } else {
            transport.setRole("consignee")
        }
        transport.setTxLogisticId(mOrderid)
        // A fresh ArrayList is assigned so that the casts used for the adds below hold.
        transport.list = ArrayList()
        // Only a section made visible by a rating change is sent, so a side that was never rated
        // is left out of the list.
        if (mBinding.optionLayout.visibility == View.VISIBLE) {
            val employee = Employee()
            val builder = StringBuilder()
            // Tags are comma-joined without a trailing comma. For example, chips tagged "A1" and
            // "B2" give "A1,B2", and no selection gives an empty string.
            dispatchCheckTypeList.forEachIndexed { index, textView ->
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(textView.tag as String)
            }
            employee.setLabel(builder.toString())
            employee.setContent(mBinding.noteInput.text.toString().trim())
            // The float rating is truncated to an integer score.
            employee.score = mBinding.optionRating.rating.toInt()
            employee.evaluable = true
            employee.type = dispatch
            (transport.list as ArrayList<Employee>).add(employee)
        }
        if (mBinding.tagLayout.visibility == View.VISIBLE) {
            val employee = Employee()
            val builder = StringBuilder()
            collectCheckTypeList.forEachIndexed { index, textView ->
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(textView.tag as String)
            }
            employee.setLabel(builder.toString())
            employee.setContent(mBinding.nameInput.text.toString().trim())
            employee.score = mBinding.ratingBar1.rating.toInt()
            employee.evaluable = true
            employee.type = receive
            (transport.list as ArrayList<Employee>).add(employee)
        }
        // The loading view is dismissed on any emitted result. Only success shows the toast and
        // closes the screen, so on failure the form stays filled in.
        showLoadingView(R.string.submiting)
        BaseRequest.evaluateExpress(transport).toLiveData().observe(fragment) {
            dismissLoadingView()
            if (it?.isSuccess() == true) {
                toast(R.string.operation_succeed1)
                finish()
            }
        }
    }


}
