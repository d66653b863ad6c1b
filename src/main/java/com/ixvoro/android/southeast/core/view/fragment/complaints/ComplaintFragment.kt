/*
 * Collects a name, phone number and waybill code for a parcel complaint and, once they pass
 * checks, hands them to ComplaintSubmitFragment. The waybill field can be prefilled and locked
 * through the EXPRESS_ID argument, which is read while the view binding is created. The submit
 * button, wired in onCreateViewBinding, runs checkAndNext. When the submit screen reports back,
 * this fragment finishes and forwards the result to the view callbacks that callers add through
 * setCallBack.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.core.setDebouncedClickListener
import com.ixvoro.android.southeast.core.R
import app.text.StringUtils2
import app.ui.binding.FragmentComplaintBinding
import app.view.event.BestFragment

/**
 * 包裹投诉
 */
class ComplaintFragment : BaseBindingFragment<FragmentComplaintBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_complaint)
        setTitle(R.string.complaint_title)
    }

    /*
    点击按钮时进行验证
     */
    private fun checkAndNext() {
        val name = mBinding.firstInput.text.toString()
        val phone = mBinding.phoneInput.text.toString()
        val billCode = mBinding.expressInput.text.toString()

        // Checks run in order and stop at the first failure, so only one toast shows. A
        // 9-character phone passes the length check, while an 8-character one shows phone_invalid.
        when {
            StringUtils2.isBlank(name) -> {
                toast(R.string.name_required)
                return
            }
            StringUtils2.isBlank(phone) -> {
                toast(R.string.phone_required)
                return
            }
            phone.length < 9 -> {
                toast(R.string.phone_invalid)
                return
            }
            StringUtils2.isBlank(billCode) -> {
                toast(R.string.order_required)
                return
            }
            else -> {
                ComplaintSubmitFragment.newInstance(name, phone, billCode)
                    .setCallBack {
                        finish()
                        onViewCallback(it)
                    }
                    .show(activity)
            }
        }
    }

    fun setCallBack(callBack: BestFragment.ViewCallback<Boolean>): ComplaintFragment {
        addViewCallback(callBack)
        return this
    }

    fun getInstance(expressId: String?): ComplaintFragment {
        val fragment = ComplaintFragment()
        val arg = Bundle()
        arg.putString(EXPRESS_ID, expressId)
        fragment.arguments = arg
        return fragment
    }

    companion object {
        const val EXPRESS_ID = "EXPRESS_ID"
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentComplaintBinding {
        val binding = FragmentComplaintBinding.inflate(inflater, container, false)

        binding.button.setDebouncedClickListener {
            checkAndNext()
        }

        // An absent argument or an empty id leaves the waybill field editable, as happens when the
        // screen is opened with a plain ComplaintFragment().
        val expressId = arguments?.getString(EXPRESS_ID, "")
        if (!expressId.isNullOrEmpty()) {
            binding.expressInput.setText(expressId)
            binding.expressInput.isEnabled = false
        }

        return binding

    }

}
