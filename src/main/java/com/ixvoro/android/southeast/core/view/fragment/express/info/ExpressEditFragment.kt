package com.ixvoro.android.southeast.core.view.fragment.express.info

import com.ixvoro.android.southeast.core.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.setDebouncedClickListener
import app.logistics.ExpressOrderDetail
import app.model.InterceptUpdateExpressOrderReq
import app.ui.binding.FragmentExpressEditBinding
import app.view.event.BestFragment.ViewCallback

/**
 * Edits what a customer may still change on a sent order: the receiver's name, phone and detailed
 * address, the goods and the remark. The changes go on a clone, so the caller's order stays as it
 * was until the server accepts them and the caller reloads.
 */
class ExpressEditFragment : BaseBindingFragment<FragmentExpressEditBinding>() {

    private lateinit var order: ExpressOrderDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.express_edit_title)
        setContentView(R.layout.fragment_express_edit)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExpressEditBinding {
        return FragmentExpressEditBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mBinding.nameInput.setText(order.addresseeName)
        mBinding.phoneInput.setText(order.addresseePhone)
        mBinding.addressInput.setText(order.shippingAddress)
        mBinding.goodsInput.setText(order.itemName)
        mBinding.remarkInput.setText(order.remark)
        mBinding.saveButton.setDebouncedClickListener { save() }
    }

    private fun save() {
        val name = mBinding.nameInput.text.toString().trim()
        val phone = mBinding.phoneInput.text.toString().trim()
        if (name.isEmpty()) {
            toast(R.string.alert_name_empty)
            return
        }
        if (phone.isEmpty()) {
            toast(R.string.alert_phone_empty)
            return
        }
        order.addresseeName = name
        order.addresseePhone = phone
        order.shippingAddress = mBinding.addressInput.text.toString().trim()
        order.itemName = mBinding.goodsInput.text.toString().trim()
        order.remark = mBinding.remarkInput.text.toString().trim()
        showDefaultLoadingView()
        BaseRequest.updateOrder(InterceptUpdateExpressOrderReq(order = order)).toLiveDataResult().observe(this) { result ->
            dismissLoadingView()
            if (result == null) return@observe
            if (!result.isSuccess) {
                toast(result.message)
                return@observe
            }
            val resp = result.data ?: return@observe
            // Only "01" means the server took the change; otherwise its message says why not.
            if (resp.actionState == "01") {
                toast(R.string.express_edit_success)
                onViewCallback(true)
                finish()
            } else {
                toast(resp.msg)
            }
        }
    }

    /**
     * The order to edit; the screen works on a clone of it.
     */
    fun setParam(data: ExpressOrderDetail): ExpressEditFragment {
        order = data.clone()
        return this
    }

    /**
     * Called with true once the server has accepted the change.
     */
    fun setCallBack(callBack: ViewCallback<Boolean?>): ExpressEditFragment {
        addViewCallback(callBack)
        return this
    }
}
