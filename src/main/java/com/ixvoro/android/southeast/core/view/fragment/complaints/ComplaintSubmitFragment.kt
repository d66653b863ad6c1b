/*
 * Collects a complaint about an order from a first list of reason groups, a second list of the
 * tapped group's detail codes, and a free-text box, then sends them with the name, phone and order
 * passed to newInstance. onViewCreated sets up the two ComplaintTypeAdapter instances and the
 * length counter, loads the groups, and connects the submit button to checkAndSubmit.
 * checkAndSubmit reads each adapter's current selection, validates it, builds an AfterSaleForm and
 * sends it through one of two requests, depending on login state. On success a dialog closes the
 * page, passes true to the view callbacks and shows registration to a guest.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.bank.select.DialogHelper
import app.core.BaseRequest
import app.core.UserSession
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ButtonLabelBinding
import app.ui.binding.DualListBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.register.RegisterFragment
import order.model.AfterSaleForm
import order.model.CodeGroup
import order.model.NamedCode

/**
 * 投诉反馈
 *
 *  两层列表，一层投诉原因，另一层具体的原因选择
 *  当一层被选中时，二层列表会自动变成下级原因内容
 *  一层只能单选，二层只能选一个
 *  同时，二层原因还需要一个文本框输入具体原因
 * */
class ComplaintSubmitFragment : BaseBindingFragment<DualListBinding>() {

    /**
     * Holds the top-level CodeGroup entries. Tapping one replaces the contents of mSupTypeAdapter,
     * which also clears its selection.
     */
    private val mTypeAdapter = ComplaintTypeAdapter<CodeGroup>()
    /**
     * Holds the NamedCode details of the tapped group and stays empty until a group is picked.
     */
    private val mSupTypeAdapter = ComplaintTypeAdapter<NamedCode>()

    /**
     * 检查并提交内容
     * */
    private fun checkAndSubmit() {
        // Both selections are read up front but checked in the order group, detail, text, so only
        // the first missing piece is reported.
        val firstType = mTypeAdapter.getSelectedType()
        val secondType = mSupTypeAdapter.getSelectedType()
        // Trimmed so that input made only of whitespace counts as empty.
        val content = mBinding.input.text.trim().toString()
        if (firstType == null) {
            //请选择投诉原因
            toast(R.string.chooseComplaintReason)
            return
        }

        if (secondType == null) {
            //请选择具体投诉原因
            toast(R.string.chooseComplaintReasonDetail)
            return
        }

        if (content.isEmpty()) {
            //请输入具体投诉原因
            toast(R.string.inputComplaintReasonDetail)
            return
        }

        // Name, phone and order come from the arguments set by newInstance; if a key is absent,
        // getString gives null and that null goes into the form.
        val form = AfterSaleForm().also {
            it.setName(arguments?.getString(KEY_NAME))
            it.setPhone(arguments?.getString(KEY_PHONE_NUMBER))
            it.setWayBill(arguments?.getString(KEY_ORDER))
            it.setType(firstType.code) //原因的一个code
            it.setTypeName(firstType.name) //原因的名称
            it.setReason(secondType.code)
            it.setReasonName(secondType.name)
            it.setDetailDesc(content) //用户从下面文本框内输入的内容
        }
        showLoadingView(R.string.submitting)
        // Logged-in users and guests send the same form through different requests.
        val data = if (UserSession.isLoggedIn()) {
            BaseRequest.createFeedback(form).toLiveDataResult()
        } else {
            BaseRequest.createFeedbackReply(form).toLiveDataResult()
        }
        // On failure only the loading view is dismissed, and the page stays open with its input
        // intact.
        data.observe(this) { p ->
            dismissLoadingView()
            if (p.isSuccess) {
                //成功
                val binding = ButtonLabelBinding.inflate(layoutInflater)
                val dialog = DialogHelper.createDialog(requireActivity(), binding.root)
                dialog.show()
                // The dialog is dismissed before finish(), the callbacks then receive true, and
                // last a guest is shown RegisterFragment on the host activity.
                binding.confirmButton.setDebouncedClickListener {
                    dialog.dismiss()
                    finish()
                    onViewCallback(true)
                    if(!UserSession.isLoggedIn()){
                       RegisterFragment().show(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Loads the first-level groups; on failure the server message is toasted and the list keeps
     * its previous contents.
     */
    private fun loadComplaintTypeList() {
        showDefaultLoadingView()
        BaseRequest.getFeedbackTypes().toLiveDataResult().observe(this) { p ->
            CommonHelper.dismissLoading()
            // A null result is ignored after the loading indicator has already been dismissed.
            if (p == null) {
                return@observe
            }

            if (p.isSuccess) {
                mTypeAdapter.setDataList(p.data)
            } else {
                toast(p.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.complaint_submit_page)
        setTitle(R.string.complaintFeedbackPageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.firstList.layoutManager = LinearLayoutManager(activity)
        mBinding.firstList.adapter = mTypeAdapter
        mBinding.secondList.layoutManager = LinearLayoutManager(activity)
        mBinding.secondList.adapter = mSupTypeAdapter

        // t.item is the group's detail list. Passing it resets the second list and its selection,
        // so switching groups discards a detail already chosen.
        mTypeAdapter.onItemClick { pos, t ->
            mSupTypeAdapter.setDataList(t.item)
        }
        mBinding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length out of 255: 12 characters show 12/255, and null text
                // shows 0/255.
                mBinding.summary.text = "${s?.length ?: 0}/255"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        loadComplaintTypeList()

        //点击了提交按钮
        mBinding.button.setDebouncedClickListener {
            checkAndSubmit()
        }
    }


    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_PHONE_NUMBER = "phoneNumber"
        private const val KEY_ORDER = "order"

        /**
         * Sets the three arguments that checkAndSubmit copies into the form.
         */
        fun newInstance(name: String, phoneNumber: String, order: String) =
                ComplaintSubmitFragment().also {
                    it.arguments = bundleOf(
                            Pair(KEY_NAME, name),
                            Pair(KEY_PHONE_NUMBER, phoneNumber),
                            Pair(KEY_ORDER, order)
                    )
                }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DualListBinding {
        return DualListBinding.inflate(inflater,container,false)
    }
    /**
     * Returns this so it can be chained after newInstance; the callback receives true after a
     * successful submit.
     */
    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>): ComplaintSubmitFragment = apply {
        this.addViewCallback(callBack)
    }

}
