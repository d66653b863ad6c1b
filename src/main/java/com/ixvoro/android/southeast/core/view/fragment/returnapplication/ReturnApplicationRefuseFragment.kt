/*
 * A screen for refusing a return application: it loads refusal reasons into a spinner, lets the
 * user type a note and attach one uploaded picture, then sends the refusal for the bill code held
 * in its arguments. setBillCode has to be called before the fragment is created, because onCreate
 * reads the bill code from the arguments. picUrl is the state shared by the picture upload, the
 * close icon and the submit request.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication

import app.adapter.BaseSpinnerAdapter
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.BaseApplication
import com.bumptech.glide.Glide
import app.core.setDebouncedClickListener
import app.model.NamedCode
import app.logistics.ImageItem
import app.logistics.ImageList
import com.ixvoro.android.southeast.core.R
import databinding.ReturnApplicationRefuseBinding
import app.ui.binding.ItemSpinnerBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.ixvoro.android.southeast.core.view.fragment.image.ImagePickFragment
import java.io.File

class ReturnApplicationRefuseFragment : BaseBindingFragment<ReturnApplicationRefuseBinding>() {

    /**
     * Assigned in onCreate from the arguments and sent with the refusal request as the bill being
     * refused.
     */
    private lateinit var billCode: String

    /**
     * Holds the uploaded picture's URL, or null when no picture is attached or it was cleared; the
     * observer in initView shows or hides the close icon from it, and doRefuse sends its current
     * value.
     */
    private var picUrl = MutableLiveData<String>()

    /**
     * Each spinner row shows the NamedCode's name, and a null item leaves the row text empty.
     */
    private val adapter = object : BaseSpinnerAdapter<NamedCode>() {
        override fun bindView(pos: Int, binding: ItemSpinnerBinding, item: NamedCode?) {
            binding.itemName.text = item?.name
        }
    }

    /**
     * Sends the refusal with the selected reason code, the typed note and the optional picture
     * URL. Only when the result has isApprove true does it report true to the caller and close;
     * otherwise it toasts the first failed order's error message.
     */
    private fun doRefuse() {
        val position = mBinding.spinnerReason.selectedItemPosition
        // The adapter's items start after the spinner's first row
        val namedCode = adapter.getItem(position - 1)
        // A null item means no reason is selected, so the request is not sent.
        if (namedCode == null) {
            toast(R.string.return_application_refuse_empty_reason_message)
            return
        }
        showLoadingView(null)
        // picUrl.value is null when no picture is attached.
        BaseRequest.approve(billCode, false, namedCode.code, mBinding.editReason.text.toString(),picUrl.value).toLiveDataResult().observe(this) {
            dismissLoadingView()
            if (it.isSuccess) {
                val result = it.data
                if(result?.isApprove==true){
                    onFragmentResult(true)
                    finish()
                }else{
                    result?.failOrders?.firstOrNull()?.let { failOrder -> toast(failOrder.errorMessage) }
                }
            }
        }
    }

    /**
     * Fetches the refusal reasons into the spinner; on failure or null data the adapter is left
     * untouched.
     */
    private fun loadRefuseReason() {
        showLoadingView(null)
        BaseRequest.getRefuseReasons().toLiveDataResult().observe(this) { result ->
            dismissLoadingView()
            if (result.isSuccess) {
                result.data?.let {
                    adapter.setDataList(it)
                }
            }
        }
    }

    /**
     * Opens the image picker as a dialog, Base64-encodes the picked file, and uploads it as a
     * single ImageItem.
     */
    private fun uploadPicture() {
        ImagePickFragment().setPictureCallback({ fileName ->

            val imageList=ImageList()
            // encodeString is null when the file cannot be read.
            val encodeString = BaseApplication.getInstance().imageEncoder.encodeToBase64(File(fileName))
            val imageItem=ImageItem()
            imageItem.setFullImage(encodeString)
            imageItem.setType("approveReturnOrder")
            imageItem.setImageType("5")
            imageList.imageVo.add(imageItem)
            showLoadingView(R.string.return_upload_image_loading)
            BaseRequest.uploadImages(imageList).toLiveDataResult().observe(this){result->
                dismissLoadingView()
                // Only the first returned entry is used; an empty list or a blank URL leaves the
                // current picture unchanged.
                if (result?.isSuccess==true&&result.data?.isNotEmpty()==true){
                    val url = result.data!![0].url
                    if (!url.isNullOrBlank()){
                        uploadPictureSuccess(url)
                    }
                }
            }
        }).showAsDialog(activity)
    }

    private fun uploadPictureSuccess(url:String) {
        picUrl.postValue(url)
        // The placeholder is shown until the uploaded image loads.
        Glide.with(requireContext()).load(url).placeholder(getDrawable(R.drawable.picture_placeholder)).into(mBinding.ivPicture)
    }

    override fun initView() {
        super.initView()
        mBinding.spinnerReason.adapter = adapter
        mBinding.ivPicture.setDebouncedClickListener { uploadPicture() }

        mBinding.btnCancel.setDebouncedClickListener { finish() }
        mBinding.btnSubmit.setDebouncedClickListener { doRefuse() }
        // The close icon is visible only while a non-blank URL is set.
        picUrl.observe(this) {
            mBinding.ivClose.isVisible = !it.isNullOrBlank()
        }
        // Resets the image to the placeholder and clears the URL, so the next submit sends no
        // picture.
        mBinding.ivClose.setDebouncedClickListener {
            mBinding.ivPicture.setImageResource(R.drawable.picture_placeholder)
            picUrl.postValue(null)
        }
        mBinding.editReason.apply {
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // For example, 12 typed characters display as "12/255".
                    mBinding.textCount.text="${s?.length?:0}/255"
                }

            })
        }

        // The reasons are requested each time the view is initialised.
        loadRefuseReason()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.return_application_refuse)
        setTitle(R.string.return_application_refuse_title)
        // With no arguments, onCreate returns here and billCode is never assigned.
        val bundle = arguments ?: return
        billCode = bundle.getString("billCode") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Puts the bill code into the existing arguments bundle, or into a new one, and returns this
     * so the call can be chained.
     */
    fun setBillCode(billCode: String): ReturnApplicationRefuseFragment {
        arguments = (arguments ?: Bundle()).apply {
            putString("billCode", billCode)
        }
        return this
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReturnApplicationRefuseBinding = ReturnApplicationRefuseBinding.inflate(inflater, container, false)

}
