package com.ixvoro.android.southeast.core.view.fragment.address

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.model.Address2
import app.model.DistrictInfo
import com.ixvoro.android.southeast.core.data.Receiver
import app.model.Region
import com.ixvoro.android.southeast.core.data.ReturnRecipient
import com.ixvoro.android.southeast.core.data.Sender
import com.ixvoro.android.southeast.core.data.SenderEvent
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeFragment
import com.ixvoro.android.southeast.core.view.fragment.image.MultiImageFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapChoseFragment
import common.AddressFormat
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.dpToPx
import app.core.isAllFieldsValid
import app.ui.binding.CheckRowBinding
import app.ui.binding.FormLayoutBinding
import dialog.AddressSelectDialog
import event.ViewEvent
import app.logistics.ImageInfo
import R.AddressData
import R.AdministrativeDivision
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.StyleRes
import app.bank.select.DialogHelper
import app.bank.select.SimpleTextWatcher
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class CreateAddressFragment : BaseBindingFragment<FormLayoutBinding>() {

    private var isShow = false

    private var mParserId: String? = null

    private var mLicenceType = 1
    var mChoseData: Address2? = null
    private lateinit var popupView: CheckRowBinding

    private val mPopuWindow = PopupWindow()

    private var multiImageFrontDoor = MultiImageFragment()
    private var multiImageHouseNumber = MultiImageFragment()

    var mSelectedLocalDto: AdministrativeDivision? = null
    private var mSelectedCityData: Address2? = null
    private var mAddressDetail = ""
    private var candidatesDialogFragment: CandidatesDialogFragment? = null

    private var mData: Any? = null
    private var mType = -1
    private var mMenu: Menu? = null
    private var isFirstCreate: Boolean = false

    lateinit var selectAddPopup: ListPopupWindow

    private var mDialog: Dialog? = null
    private lateinit var dialogView: View


    /**
     * This must be called before initView runs, because that is where it checks the default box.
     */
    fun setFirstCreate(firstCreate: Boolean): CreateAddressFragment {
        isFirstCreate = firstCreate
        return this
    }

    fun addCreateCallBack(callback: ViewEvent.ViewCallback<Boolean>): CreateAddressFragment {
        addViewCallback(ADD, callback)
        return this
    }

    fun addEditCallBack(callback: ViewEvent.ViewCallback<Any>): CreateAddressFragment {
        addViewCallback(EDIT, callback)
        return this
    }

    /**
     * This sets the activity window's alpha. The popup's dismiss listener restores it to 1 (fully
     * opaque).
     */
    private fun changeAlpha(alpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormLayoutBinding {
        return FormLayoutBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult", "UseRequireInsteadOfGet")
    override fun initView() {
        val app = BaseApplication.getInstance()
        // In address-input mode the detail field is display-only and shows "street + separator +
        // area". mAddressDetail keeps the street alone and is what gets saved.
        if (!BaseApplication.getInstance().useAddressInput()) {
            mBinding.createAddressAiLayout.visibility = View.GONE
        } else {
            mBinding.createAddressCityLayout.visibility = View.GONE
            mBinding.createAddressDetailEt.isEnabled = false
            mBinding.createAddressDetailEt.isFocusable = false
            mBinding.createAddressDetailEt.isFocusableInTouchMode = false
            mBinding.createAddressDetailEt.isClickable = false
            mBinding.createAddressInputLayout.visibility = View.VISIBLE
            mBinding.createAddressInputBtn.setOnClickListener {
                val inputFragment = AddressInputFragment.getInstance(mAddressDetail, mType)
                // The input dialog gets the current street text and mType, and its result updates
                // both the display text and the selected city.
                inputFragment.setSaveCallback { address, cityData ->
                    mAddressDetail = address
                    mBinding.createAddressDetailEt.setText(
                        """$address${AddressFormat.getSeparator()}${cityData.getAreaText()}"""
                    )
                    choseAddress(cityData)
                }
                inputFragment.show(requireActivity())
            }
        }
        if (BaseApplication.getInstance().useAddressPhotos()) {
            runOnUiThread({ showMenu(isShow) }, 500L)
        }
        // The search text is capped at 1000 characters, the same bound detectionClipText applies
        // to clipboard text.
        CommonHelper.shared.limitLength(mBinding.createAddressAiSearchEt, 1000, ResourceIds2.aiSearchTooLong)
        CommonHelper.shared.limitLength(mBinding.createAddressDetailEt, 255, ResourceIds2.addressTooLong)

        // The paste-and-parse section is hidden when editing an existing address.
        if (mData != null) {
            mBinding.createAddressAiLayout.visibility = View.GONE
        }
        mBinding.createAddressPhoneEt.filters =
            arrayOf(InputFilter.LengthFilter(BaseApplication.getInstance().getCountryConfig().getPhoneMaxLength()))


        mBinding.createAddressAiSearchEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.createAddressAiSearchEt.setHint(ResourceIds2.aiSearchFocusHint)
            } else {
                mBinding.createAddressAiSearchEt.hint = getString(ResourceIds2.aiSearchHint)
            }
        }
        if (BaseApplication.getInstance().usePostcodeCities()) {
            mBinding.createAddressPostcodeLayout.visibility = View.VISIBLE
        }
        // Postcode lookup hides the city row, so under this flag the postcode alone determines the
        // address.
        if (BaseApplication.getInstance().usePostcodeLookup()) {
            mBinding.createAddressPostcodeLayout.visibility = View.VISIBLE
            mBinding.createAddressCityLayout.visibility = View.GONE
        }

        if (BaseApplication.getInstance().useAddressPhotos()) {
            mBinding.createAddressPhotoTitle.visibility = View.VISIBLE
            mBinding.createAddressPhotoLayout.visibility = View.VISIBLE
            mBinding.createAddressMapBtn.visibility = View.VISIBLE
        }


        if (isFirstCreate) {
            mBinding.createAddressDefaultCb.isChecked = true
        }


        // The type defaults to -1 when absent. That matches none of the three address types, so no
        // title or image pickers are set up.
        if (arguments != null) {
            mType = requireArguments().getInt(KEY_TYPE, -1)
        }

        //收件地址隐藏证件编号
        if (mType == AppPrefs.receiverType()) {
            mBinding.createAddressLicenceLayout.visibility = View.GONE
        } else {
            mBinding.createAddressLicenceLayout.visibility = View.VISIBLE
            checkIdCard()
        }
        // The default-address checkbox is offered only for senders.
        if (mType == AppPrefs.senderType()) {
            mBinding.createAddressDefaultLayout.visibility = View.VISIBLE
        } else {
            mBinding.createAddressDefaultLayout.visibility = View.GONE
        }
        H1.a_2.a(mBinding.createAddressParseBtn).B(500L, TimeUnit.MILLISECONDS).v {
            parseString(mBinding.createAddressAiSearchEt.text.toString(), true)
        }
        H1.a_2.a(mBinding.createAddressMapBtn).B(500L, TimeUnit.MILLISECONDS).v {
            // Coordinates are passed to the map only when the detail text still equals the address
            // they belong to. A later map pick in mChoseData takes precedence over the loaded
            // address.
            var latitude: Double? = null
            var longitude: Double? = null
            var detailAddress: String? = mBinding.createAddressDetailEt.text.toString().trim()
            // With an empty detail field the map opens with no address text and no coordinates.
            if (!CommonHelper.shared.isShorterThan(mBinding.createAddressDetailEt, 1)) {
                if (mType == AppPrefs.senderType()) {//寄件
                    if (mData != null) {
                        val senderAddress = mData as Sender
                        if (mBinding.createAddressDetailEt.text.toString()
                                .trim() == (senderAddress.getDetailAddress()
                                ?.let { it.trim() })
                        ) {
                            latitude = senderAddress.getLatitude()
                            longitude = senderAddress.getLongitude()
                        }
                        BaseApplication.getInstance()
                            .logFirebaseEvent("我的_我的地址库_修改寄件地址_打开地图")
                    } else {
                        BaseApplication.getInstance()
                            .logFirebaseEvent("我的_我的地址库_新建寄件地址_打开地图")
                    }
                }
                if (mType == AppPrefs.receiverType()) { //收件
                    if (mData != null) {
                        val receiverAddress = mData as Receiver
                        if (mBinding.createAddressDetailEt.text.toString()
                                .trim() == receiverAddress.getDetailAddress()
                                ?.let { it.trim() }
                        ) {
                            latitude = receiverAddress.getLatitude()
                            longitude = receiverAddress.getLongitude()
                        }
                        BaseApplication.getInstance()
                            .logFirebaseEvent("我的_我的地址库_修改收件地址_打开地图")
                    } else {
                        BaseApplication.getInstance()
                            .logFirebaseEvent("我的_我的地址库_新建收件地址_打开地图")
                    }
                }
                // 选择过但未修改过输入框
                if (mChoseData != null) {
                    if (mBinding.createAddressDetailEt.text.toString().trim() == mChoseData!!.getDetailAddress()
                            ?.let { it.trim() }
                    ) {
                        latitude = mChoseData!!.getLatitude()
                        longitude = mChoseData!!.getLongitude()
                    }
                }
            } else {
                // A null address tells the map there is no text to start from.
                detailAddress = null
            }
            MapChoseFragment()
                .setParam(latitude, longitude, detailAddress)
                .setTitleId(if (mType == AppPrefs.senderType()) ResourceIds2.senderLocation else ResourceIds2.receiverLocation)
                .addMapCallBack(MapCallback(this))
                .show(activity)
        }
        popupView = CheckRowBinding.inflate(LayoutInflater.from(context), null, false)
        popupView.idCardRow.setOnClickListener {
            popupView.idCardCb.isChecked = true
        }
        popupView.passportRow.setOnClickListener {
            popupView.passportCb.isChecked = true
        }
        // These two listeners make the checkboxes mutually exclusive. Tapping a row checks its
        // box, and the listener unchecks the other.
        popupView.idCardCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                popupView.passportCb.isChecked = false
            }
        }
        popupView.passportCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                popupView.idCardCb.isChecked = false
            }
        }
        // The field is cleared after switching type because text typed under the old filter and
        // key listener may not fit the new one.
        popupView.confirmBtn.setOnClickListener {
            if (popupView.idCardCb.isChecked) {
                checkIdCard()
                mBinding.createAddressLicenceEt.setText("")
            } else {
                checkPassport()
                mBinding.createAddressLicenceEt.setText("")
            }
            mPopuWindow.dismiss()
        }
        popupView.cancelBtn.setOnClickListener {
            mPopuWindow.dismiss()
        }
        mPopuWindow.contentView = popupView.root
        mPopuWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopuWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopuWindow.isFocusable = true
        mPopuWindow.setBackgroundDrawable(ColorDrawable())
        mPopuWindow.animationStyle = StyleRes.popupAnimation
        mPopuWindow.setOnDismissListener { changeAlpha(1f) }
        // mData must be set through setAddressData before the view is built, since edit mode is
        // decided here and not later.
        if (mData != null) {
            if (mType == AppPrefs.senderType()) {
                setTitle(getString(ResourceIds2.editAddress))
                mBinding.createAddressInfoTitle.text = getString(ResourceIds2.senderInfo)
                val senderAddress = mData as Sender
                mSelectedCityData = Address2()
                mSelectedCityData!!.setCityName(senderAddress.getCityName() ?: "")
                mSelectedCityData!!.setCityId(senderAddress.getCityId())
                mSelectedCityData!!.setDistrictName(senderAddress.getDistrictName() ?: "")
                mSelectedCityData!!.setDistrictId(senderAddress.getDistrictId())

                mSelectedCityData!!.setProvinceName(senderAddress.getProvinceName() ?: "")
                mSelectedCityData!!.setProvinceId(senderAddress.getProvinceId())

                mBinding.createAddressNameEt.setText(senderAddress.getName())
                mBinding.createAddressPhoneEt.setText(senderAddress.getPhone())
                mBinding.createAddressCityTv.text = senderAddress.getAreaText()
                mAddressDetail = senderAddress.getDetailAddress() ?: ""

                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${AddressFormat.getSeparator()}${senderAddress.getAreaText()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressDefaultCb.isChecked = senderAddress.isDefault()
                mBinding.createAddressPostcodeEt.setText(senderAddress.getPostcode())
                // Position "1" is the front-door photo and "0" the house-number photo. A later
                // image with the same position replaces the uuid but adds another file.
                if (senderAddress.getImages() != null && !senderAddress.getImages().isNullOrEmpty()) {
                    for (i in senderAddress.getImages().indices) {
                        val imageStr = senderAddress.getImages()[i]
                        if ("1" == imageStr.getPosition()) {
                            imageStr.getFile()?.let { multiImageFrontDoor.imageFiles.add(it) }
                            multiImageFrontDoor.setUuid(imageStr.getUuid())
                        }
                        if ("0" == imageStr.getPosition()) {
                            imageStr.getFile()?.let { multiImageHouseNumber.imageFiles.add(it) }
                            multiImageHouseNumber.setUuid(imageStr.getUuid())
                        }
                    }
                }

                // Each picker holds one image. Senders use type "V0" and receivers "V1"; return
                // addresses get no image pickers.
                multiImageFrontDoor.setMaxSize(1)
                multiImageFrontDoor.setPostion("1")
                multiImageFrontDoor.setType("V0")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.setMaxSize(1)
                multiImageHouseNumber.setPostion("0")
                multiImageHouseNumber.setType("V0")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
                mBinding.createAddressLicenceEt.setText(senderAddress.getLicenceNumber())
            } else if (mType == AppPrefs.receiverType()) {
                setTitle(getString(ResourceIds2.editAddress))
                mBinding.createAddressInfoTitle.text = getString(ResourceIds2.receiverInfo)
                val receiverAddress = mData as Receiver
                mSelectedCityData = Address2()
                mSelectedCityData!!.setCityName(receiverAddress.getCityName())
                mSelectedCityData!!.setCityId(receiverAddress.getCityId())
                mSelectedCityData!!.setDistrictName(receiverAddress.getDistrictName())
                mSelectedCityData!!.setDistrictId(receiverAddress.getDistrictId())

                mSelectedCityData!!.setProvinceName(receiverAddress.getProvinceName())
                mSelectedCityData!!.setProvinceId(receiverAddress.getProvinceId())

                mBinding.createAddressNameEt.setText(receiverAddress.getName())
                mBinding.createAddressPhoneEt.setText(receiverAddress.getPhone())
                mBinding.createAddressCityTv.text = receiverAddress.getAreaText()
                mAddressDetail = receiverAddress.getDetailAddress() ?: ""


                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${AddressFormat.getSeparator()}${receiverAddress.getAreaText()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressPostcodeEt.setText(receiverAddress.getPostcode())
                if (receiverAddress.getImages() != null && !receiverAddress.getImages().isNullOrEmpty()) {
                    for (i in receiverAddress.getImages().indices) {
                        val imageStr = receiverAddress.getImages()[i]
                        if ("1" == imageStr.getPosition()) {
                            imageStr.getFile()?.let { multiImageFrontDoor.imageFiles.add(it) }
                            multiImageFrontDoor.setUuid(imageStr.getUuid())
                        }
                        if ("0" == imageStr.getPosition()) {
                            imageStr.getFile()?.let { multiImageHouseNumber.imageFiles.add(it) }
                            multiImageHouseNumber.setUuid(imageStr.getUuid())
                        }
                    }
                }

                multiImageFrontDoor.setMaxSize(1)
                multiImageFrontDoor.setPostion("1")
                multiImageFrontDoor.setType("V1")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.setMaxSize(1)
                multiImageHouseNumber.setPostion("0")
                multiImageHouseNumber.setType("V1")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.returnType()) {
                setTitle(getString(ResourceIds2.editAddress))
                val receiverAddress = mData as ReturnRecipient
                mSelectedCityData = Address2()
                mSelectedCityData!!.setCityName(receiverAddress.getCityName())
                mSelectedCityData!!.setCityId(receiverAddress.getCityId())

                mSelectedCityData!!.setDistrictName(receiverAddress.getDistrictName())
                mSelectedCityData!!.setDistrictId(receiverAddress.getDistrictId())

                mSelectedCityData!!.setProvinceName(receiverAddress.getProvinceName())
                mSelectedCityData!!.setProvinceId(receiverAddress.getProvinceId())
                mBinding.createAddressNameEt.setText(receiverAddress.getName())
                mBinding.createAddressPhoneEt.setText(receiverAddress.getPhone())
                mBinding.createAddressCityTv.text = receiverAddress.getAreaText()
                mAddressDetail = receiverAddress.getDetailAddress() ?: ""

                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${AddressFormat.getSeparator()}${receiverAddress.getAreaText()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressPostcodeEt.setText(receiverAddress.getPostcode())
            }
        } else {
            if (mType == AppPrefs.senderType()) {
                setTitle(getString(ResourceIds2.newSenderAddress))
                mBinding.createAddressInfoTitle.text = getString(ResourceIds2.senderInfo)
                multiImageFrontDoor.setMaxSize(1)
                multiImageFrontDoor.setPostion("1")
                multiImageFrontDoor.setType("V0")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.setMaxSize(1)
                multiImageHouseNumber.setPostion("0")
                multiImageHouseNumber.setType("V0")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.receiverType()) {
                setTitle(getString(ResourceIds2.newReceiverAddress))
                mBinding.createAddressInfoTitle.text = getString(ResourceIds2.receiverInfo)
                multiImageFrontDoor.setMaxSize(1)
                multiImageFrontDoor.setPostion("1")
                multiImageFrontDoor.setType("V1")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.setMaxSize(1)
                multiImageHouseNumber.setPostion("0")
                multiImageHouseNumber.setType("V1")
                childFragmentManager.beginTransaction()
                    .replace(ResourceIds.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.returnType()) {
                setTitle(getString(ResourceIds2.newReturnAddress))
            }
        }

        addSubscribe(H1.a_2.a(mBinding.createAddressCityLayout).B(500L, TimeUnit.MILLISECONDS).v {
            if (BaseApplication.getInstance().useAddressInput()) {
                CityLevelFragment().setCurrentCityData(mSelectedCityData)
                    .setCityCallback { choseAddress(it!!) }
                    .showAsDialog(activity)
            } else {
                CityFragment().setCurrentCityData(mSelectedCityData)
                    .setCityCallback(object : CityFragment.CityCallback {
                        override fun onCityChose(cityData: Address2) {
                            choseAddress(cityData)
                        }
                    })
                    .showAsDialog(activity)
            }
        })



        // The parse button starts disabled and is enabled only while the search field has text.
        mBinding.createAddressParseBtn.isEnabled = false

        mBinding.createAddressAiSearchEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                mBinding.createAddressParseBtn.isEnabled = s.isNotEmpty()
            }

        })
        mBinding.createAddressAiClear.setOnClickListener {
            mBinding.createAddressAiSearchEt.setText("")
        }


        mBinding.createAddressPostcodeEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Lookup results: several entries open a selection dialog, exactly one fills the
                // detail field directly, and an empty or failed result leaves it alone.
                if (BaseApplication.getInstance().usePostcodeLookup()) {
                    BaseRequest
                        .queryPostcode(mBinding.createAddressPostcodeEt.text.toString().trim()).liveData()
                        .observe(getFragment(), { response ->
                            CommonHelper.shared.clearCaches()
                            if (response != null) {
                                if (response.isSuccess()) {
                                    if (response.getData() != null) {
                                        val data = response.getData()
                                        if (data!!.size > 0) {
                                            if ((response.getData() as List<DistrictInfo>).size > 1) {
                                                val mShopSearch =
                                                    AddressSelectDialog(
                                                        this@CreateAddressFragment.context!!,
                                                        response.getData() as List<DistrictInfo>
                                                    )
                                                mShopSearch.setOnSelectListener { t2 ->
                                                    mBinding.createAddressDetailEt.setText(
                                                        t2.getAddress() ?: ""
                                                    )
                                                }
                                                mShopSearch.show()
                                            } else {
                                                mBinding.createAddressDetailEt.setText(
                                                    (response.getData() as List<DistrictInfo>)[0].getAddress()
                                                        ?: ""
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        })
                }

                // Cities load only for a postcode of exactly 5 characters after trimming.
                if (BaseApplication.getInstance().usePostcodeCities()) {
                    if (mBinding.createAddressPostcodeEt.text.toString().trim().length == 5) {
                        loadCities(
                            mBinding.createAddressPostcodeEt.text.toString().trim()
                        )
                    }

                }
            }
        }

        // The save validation runs top to bottom and stops at the first failing rule, showing one
        // toast. The first lambda passed to w runs only on a true result; the second does nothing.
        addSubscribe(H1.a_2.a(mBinding.createAddressSaveBtn).B(500L, TimeUnit.MILLISECONDS).o {
            if (CommonHelper.shared.isShorterThan(mBinding.createAddressNameEt, 1)) {
                toast(getString(ResourceIds2.nameRequired))
                false
            } else if (CommonHelper.shared.isShorterThan(mBinding.createAddressPhoneEt, 1)) {
                toast(getString(ResourceIds2.phoneRequired))
                false
            } else if (!CommonHelper.shared.isPhoneValid(mBinding.createAddressPhoneEt.text.toString())) {
                toast(getString(ResourceIds2.phoneInvalid))
                false
            } else if (BaseApplication.getInstance().usePostcodeCities() && !Regex("^[0-9]{5,6}$").matches(
                    mBinding.createAddressPostcodeEt.text.toString()
                )
            ) {
                toast(ResourceIds2.postcodeInvalid)
                false
            } else if (BaseApplication.getInstance()
                    .useAddressPhotos() && (mSelectedCityData == null || mSelectedCityData!!.getProvinceId() == null)
            ) {
                toast(getString(ResourceIds2.cityRequired))
                false
            } else if (BaseApplication.getInstance().useAddressInput() && TextUtils.isEmpty(mAddressDetail)) {
                toast(getString(ResourceIds2.addressRequired))
                false
            } else if (!BaseApplication.getInstance().useAddressInput()
                && CommonHelper.shared.isShorterThan(mBinding.createAddressDetailEt, 1)
            ) {
                toast(getString(ResourceIds2.addressRequired))
                false
            } else {
                // The licence checks run only when the licence row is visible, so receivers skip
                // them. A blank number is always accepted. With postcode cities on, the length
                // must be 12 or 14. With address input on, it must be exactly 12. If both flags
                // are on, only 12 passes. These length rules ignore which licence type is
                // selected, so passports are held to them too.
                if (mBinding.createAddressLicenceLayout.visibility == View.VISIBLE) {
                    val legalNumber = mBinding.createAddressLicenceEt.text.toString()
                    if (legalNumber.isNotBlank()) {
                        if (BaseApplication.getInstance()
                                .usePostcodeCities() && legalNumber.length != 12 && legalNumber.length != 14
                        ) {
                            toast(getString(ResourceIds2.licenceLengthInvalid))
                            false
                        } else {
                            if (BaseApplication.getInstance().useAddressInput() && legalNumber.length != 12) {
                                toast(getString(ResourceIds2.licenceNumberInvalid))
                                false
                            } else {
                                true
                            }
                        }
                    } else {

                        true
                    }

                } else {
                    true
                }
            }
        }.w(
            {
                // Every save edits the loaded object in place, or a new one in create mode. mData
                // must therefore be a Sender, Receiver or ReturnRecipient to match mType, or the
                // cast throws. After a successful save the EDIT callback receives that same
                // object.
                if (mType == AppPrefs.senderType()) {
                    val sender = if (mData != null) mData as Sender else Sender()
                    // With photos on, a detail text that differs from the loaded address drops the
                    // stored coordinates. They are restored further down only if the text still
                    // equals the map pick in mChoseData. That is why clearing must come before the
                    // mChoseData check.
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mBinding.createAddressDetailEt.text.toString().trim()
                            != sender.getDetailAddress()?.let { detail -> detail.trim() }
                        ) {
                            sender.setLongitude(null)
                            sender.setLatitude(null)
                        }
                    }
                    sender.setParserId(mParserId)
                    sender.setName(mBinding.createAddressNameEt.text.toString())
                    sender.setPhone(mBinding.createAddressPhoneEt.text.toString())
                    sender.setPostcode(mBinding.createAddressPostcodeEt.text.toString())
                    // Under postcode lookup the city row is hidden and the city, district and
                    // province fields are not written. Otherwise mSelectedCityData must be set by
                    // this point or the !! throws.
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        sender.setCityName(mSelectedCityData!!.getCityName())
                        sender.setCityId(mSelectedCityData!!.getCityId())
                        sender.setDistrictName(mSelectedCityData!!.getDistrictName())
                        sender.setDistrictId(mSelectedCityData!!.getDistrictId())
                        sender.setProvinceName(mSelectedCityData!!.getProvinceName())
                        sender.setProvinceId(mSelectedCityData?.getProvinceId()!!)
                    }
                    sender.setDetailAddress(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    sender.setLicenceNumber(mBinding.createAddressLicenceEt.text.toString())
                    sender.setDefault(mBinding.createAddressDefaultCb.isChecked)
                    // Coordinates from the map pick apply only while the detail text is unchanged
                    // since the pick. Editing the text after choosing on the map saves no
                    // coordinates.
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mChoseData != null) {
                            if (mBinding.createAddressDetailEt.text.toString().trim()
                                == mChoseData?.getDetailAddress()?.let { detail -> detail.trim() }
                            ) {
                                sender.setLatitude(mChoseData?.getLatitude())
                                sender.setLongitude(mChoseData?.getLongitude())
                            }
                        }
                        // Only pickers that have a uuid produce an entry, so the list holds 0 to 2
                        // images. Each entry sends at most the first file, which matches
                        // setMaxSize(1).
                        val images = ArrayList<ImageInfo>()
                        val frontDoorUuid = multiImageFrontDoor.getUuid()
                        if (frontDoorUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(frontDoorUuid)
                            image.setPosition(multiImageFrontDoor.getPostion())
                            if (multiImageFrontDoor.imageFiles.size > 0) {
                                image.setFile(multiImageFrontDoor.imageFiles[0])
                            }
                            images.add(image)
                        }
                        val houseNumberUuid = multiImageHouseNumber.getUuid()
                        if (houseNumberUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(houseNumberUuid)
                            image.setPosition(multiImageHouseNumber.getPostion())
                            if (multiImageHouseNumber.imageFiles.size > 0) {
                                image.setFile(multiImageHouseNumber.imageFiles[0])
                            }
                            images.add(image)
                        }
                        sender.setImages(images)
                        sender.setLicenceNumber(mBinding.createAddressLicenceEt.text.toString())
                    }
                    showLoadingView(getString(ResourceIds2.loading))
                    if (mData != null) {
                        BaseRequest.updateSender(sender).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    // Only a default sender is pushed to the home screen's
                                    // default-sender LiveData.
                                    if (sender.isDefault()) {
                                        HomeFragment.getDefaultSenderLiveData().value = SenderEvent(sender)
                                    }
                                    onViewCallback(EDIT, sender)
                                    toast(ResourceIds2.senderUpdated)
                                    // The fragment closes 500 ms after a successful save. A failed
                                    // response leaves the form open with the loading view state
                                    // unchanged here.
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addSender(sender).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    if (sender.isDefault()) {
                                        HomeFragment.getDefaultSenderLiveData().value = SenderEvent(sender)
                                    }
                                    // Create callbacks always receive true, while edit callbacks
                                    // receive the saved object.
                                    onViewCallback(ADD, true)
                                    toast(ResourceIds2.senderAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                } else if (mType == AppPrefs.receiverType()) {
                    val receiver = if (mData != null) mData as Receiver else Receiver()
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mBinding.createAddressDetailEt.text.toString().trim()
                            != receiver.getDetailAddress()?.let { detail -> detail.trim() }
                        ) {
                            receiver.setLongitude(null)
                            receiver.setLatitude(null)
                        }
                    }
                    receiver.setParserId(mParserId)
                    receiver.setName(mBinding.createAddressNameEt.text.toString())
                    receiver.setPhone(mBinding.createAddressPhoneEt.text.toString())
                    receiver.setPostcode(mBinding.createAddressPostcodeEt.text.toString())
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        receiver.setCityName(mSelectedCityData!!.getCityName())
                        receiver.setCityId(mSelectedCityData!!.getCityId())
                        receiver.setDistrictName(mSelectedCityData!!.getDistrictName())
                        receiver.setDistrictId(mSelectedCityData!!.getDistrictId())
                        receiver.setProvinceName(mSelectedCityData!!.getProvinceName())
                    }
                    // The province id is written whenever a city was picked, even under postcode
                    // lookup. getProvinceId() must then be non-null.
                    if (mSelectedCityData != null) {
                        receiver.setProvinceId(mSelectedCityData!!.getProvinceId()!!)
                    }
                    receiver.setDetailAddress(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mChoseData != null) {
                            if (mBinding.createAddressDetailEt.text.toString().trim()
                                == mChoseData?.getDetailAddress()?.let { detail -> detail.trim() }
                            ) {
                                receiver.setLatitude(mChoseData?.getLatitude())
                                receiver.setLongitude(mChoseData?.getLongitude())
                            }
                        }
                        val images = ArrayList<ImageInfo>()
                        val frontDoorUuid = multiImageFrontDoor.getUuid()
                        if (frontDoorUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(frontDoorUuid)
                            image.setPosition(multiImageFrontDoor.getPostion())
                            if (multiImageFrontDoor.imageFiles.size > 0) {
                                image.setFile(multiImageFrontDoor.imageFiles[0])
                            }
                            images.add(image)
                        }
                        val houseNumberUuid = multiImageHouseNumber.getUuid()
                        if (houseNumberUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(houseNumberUuid)
                            image.setPosition(multiImageHouseNumber.getPostion())
                            if (multiImageHouseNumber.imageFiles.size > 0) {
                                image.setFile(multiImageHouseNumber.imageFiles[0])
                            }
                            images.add(image)
                        }
                        receiver.setImages(images)
                    }
                    showLoadingView(getString(ResourceIds2.loading))
                    if (mData != null) {
                        // The id is copied back from the loaded receiver before the update
                        // request; the same is done for return recipients below.
                        receiver.setId((mData as Receiver).getId())
                        BaseRequest.updateReceiver(receiver).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(EDIT, receiver)
                                    toast(ResourceIds2.receiverUpdated)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addReceiver(receiver).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(ADD, true)
                                    toast(ResourceIds2.receiverAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                } else if (mType == AppPrefs.returnType()) {
                    val returnRecipient = if (mData != null) mData as ReturnRecipient else ReturnRecipient()
                    returnRecipient.setParserId(mParserId)
                    returnRecipient.setName(mBinding.createAddressNameEt.text.toString())
                    returnRecipient.setPhone(mBinding.createAddressPhoneEt.text.toString())
                    returnRecipient.setPostcode(mBinding.createAddressPostcodeEt.text.toString())
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        returnRecipient.setCityName(mSelectedCityData!!.getCityName())
                        returnRecipient.setCityId(mSelectedCityData!!.getCityId())
                        returnRecipient.setDistrictName(mSelectedCityData!!.getDistrictName())
                        returnRecipient.setDistrictId(mSelectedCityData!!.getDistrictId())
                        returnRecipient.setProvinceName(mSelectedCityData!!.getProvinceName())
                    }
                    if (mSelectedCityData != null) {
                        returnRecipient.setProvinceId(mSelectedCityData!!.getProvinceId()!!)
                    }
                    returnRecipient.setDetailAddress(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    showLoadingView(getString(ResourceIds2.loading))
                    if (mData != null) {
                        returnRecipient.setId((mData as ReturnRecipient).getId())
                        BaseRequest.updateReturnRecipient(returnRecipient).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(EDIT, returnRecipient)
                                    toast(ResourceIds2.returnAddressUpdated)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addReturnRecipient(returnRecipient).liveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.shared.clearCaches()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(ADD, true)
                                    toast(ResourceIds2.returnAddressAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                }
            },
            {
            }
        ))

        mBinding.createAddressContactsBtn.setOnClickListener {
            contactsPermission(ContactsPermissionCallback(this))
        }
    }

    /**
     * The contact picker is launched only after permission is granted. If no activity can handle
     * the pick, the failure is swallowed and nothing happens.
     */
    private class ContactsPermissionCallback(
        private val fragment: CreateAddressFragment
    ) : PermissionRequest.Callback {
        @SuppressLint("Range")
        override fun onAllow() {
            val contactIntent = Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )
            try {
                fragment.startActivityForResult(contactIntent, CONTACTS_PICK)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Selecting a city also overwrites the postcode field with that city's postcode, discarding
     * anything typed.
     */
    fun choseAddress(address: Address2) {
        mSelectedCityData = address
        mBinding.createAddressCityTv.text = address.getAreaText()
        mBinding.createAddressPostcodeEt.setText(mSelectedCityData!!.getPostcode())
    }


    /**
     * The parameter holds the postcode typed by the user. Every child region whose postcode list
     * contains it becomes an Address2 with that postcode.
     */
    private fun loadCities(warehouseId: String?) {
        showDefaultLoadingView()
        BaseRequest.getRegions().liveData()
            .observe(getFragment(), { response ->
                CommonHelper.shared.clearCaches()
                if (response != null) {
                    val address2List = ArrayList<Address2>()
                    if (response.getData() != null) {
                        for (City in response.getData() as List<Region>) {
                            if (City.getChildren() != null) {
                                for (cities in City.getChildren()!!) {
                                    if (cities.getPostcodes() != null && cities.getPostcodes()!!.contains(warehouseId)) {
                                        val t = Address2()
                                        t.setCityId(cities.getId())
                                        t.setCityName(cities.getName())
                                        t.setProvinceName(City.getName())
                                        t.setProvinceId(City.getId())
                                        t.setPostcode(warehouseId)
                                        address2List.add(t)
                                    }
                                }

                            }
                        }
                        // One match is applied directly, several open a picker, and none leaves
                        // the city unchanged. A null response or a null data list also changes
                        // nothing.
                        if (address2List.size == 1) {
                            val singleCity = address2List[0]
                            mSelectedCityData = singleCity
                            mBinding.createAddressCityTv.text = singleCity.getAreaText()
                            mBinding.createAddressPostcodeEt.setText(singleCity.getPostcode())
                            mBinding.createAddressPostcodeEt.setSelection(
                                singleCity.getPostcode()?.length
                                    ?: 0
                            )
                        } else if (address2List.size > 1) {
                            selectAddPopup = ListPopupWindow(requireContext())
                            // The popup spans the display width minus 15 dp on each side and is
                            // shifted 15 dp right. If dpToPx(15f) gives 45, a 1080-pixel display
                            // yields 990.
                            selectAddPopup.width =
                                requireActivity().windowManager.defaultDisplay.width - dpToPx(
                                    15f
                                ) * 2
                            selectAddPopup.horizontalOffset = dpToPx(15f)
                            // Picking an item applies the same city, postcode and cursor updates
                            // as the single-match branch above.
                            selectAddPopup.setOnItemClickListener { _, _, position, _ ->
                                val singleCity = address2List[position]
                                mSelectedCityData = singleCity
                                mBinding.createAddressCityTv.text = singleCity.getAreaText()
                                mBinding.createAddressPostcodeEt.setText(singleCity.getPostcode())
                                mBinding.createAddressPostcodeEt.setSelection(
                                    singleCity.getPostcode()?.length
                                        ?: 0
                                )
                                selectAddPopup.dismiss()
                            }
                            selectAddPopup.anchorView = mBinding.createAddressCityLayout
                            val callList = ArrayList<String?>()
                            for (call in address2List) {
                                callList.add(call.getAreaText())
                            }
                            selectAddPopup.setAdapter(
                                ArrayAdapter(
                                    requireContext(),
                                    LayoutIds.itemPopupText,
                                    callList
                                )
                            )
                            if (!selectAddPopup.isShowing) {
                                selectAddPopup.show()
                            }
                        }
                    }
                }
            })
    }


    /**
     * If the options menu has not been created yet, mMenu is null and this does nothing.
     */
    private fun showMenu(isShow: Boolean) {
        mMenu?.getItem(0)?.isVisible = isShow;
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            CONTACTS_PICK -> {

                // On RESULT_OK, data is taken to be non-null. Every returned row overwrites the
                // name and phone, so the last row wins. A null cursor leaves the form unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data!!.data
                    val cursor = requireActivity().managedQuery(uri, null, null, null, null)
                        ?: return
                    while (cursor.moveToNext()) {
                        val name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        val phone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        mBinding.createAddressNameEt.setText(name.trim { it <= ' ' })
                        mBinding.createAddressPhoneEt.setText(formatPhoneNum(phone!!))
                    }
                }
            }
        }
    }

    /**
     * This strips any "+86" sequence and then every non-digit. For example, "+86 138-0000-0000"
     * becomes "13800000000". A split prefix like "+ 86" keeps its "86".
     */
    private fun formatPhoneNum(number: String): String {
        var number = number
        val patternPhone = Pattern.compile("(\\+86)|[^0-9]")
        number = patternPhone.matcher(number).replaceAll("")
        return number
    }

    /**
     * The title depends on isShow, so setShow must be called before the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (isShow) {
            setTitle(getString(ResourceIds2.addressTitleShown))
        } else {
            setTitle(getString(ResourceIds2.addressTitle))
        }
        setHasOptionsMenu(true)
        setContentView(LayoutIds.fragmentCreateAddress)
    }

    /**
     * The menu is cleared before inflating so repeated calls do not duplicate items. The reference
     * is kept for showMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mMenu = menu
        menu.clear()
        inflater.inflate(MenuRes.menuCreateAddress, menu)
    }

    /**
     * The login-state LiveData is posted only when photos are on and the fragment was opened with
     * setShow(true).
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BaseApplication.getInstance()
                .useAddressPhotos() && isShow
        ) {
            UserSession.getLoginStateLiveData().postValue(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.menuClose) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    fun setAddressData(addressData: Any): CreateAddressFragment {
        mData = addressData
        return this
    }

    fun setShow(show: Boolean): CreateAddressFragment {
        isShow = show
        return this
    }

    companion object {

        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "object"
        /**
         * These are the callback keys. ADD carries a Boolean and EDIT carries the saved address
         * object.
         */
        val ADD = 0x001
        val EDIT = 0x002
        /**
         * This is the request code that routes the contact-picker result in onActivityResult.
         */
        const val CONTACTS_PICK = 9
        var clipText: String? = ""

        /**
         * Only the type is stored in arguments. Address data for editing goes through
         * setAddressData.
         */
        fun getInstance(type: Int): CreateAddressFragment {
            val mAnd = CreateAddressFragment()
            val data = Bundle()
            data.putInt(KEY_TYPE, type)
            mAnd.arguments = data
            return mAnd
        }
    }


    /**
     * The ID-card mode allows 12 characters under address input and 14 otherwise, typed from
     * digits and '-' only. mLicenceType becomes 1.
     */
    private fun checkIdCard() {
        mLicenceType = 1
        mBinding.createAddressLicenceTypeTv.text = getString(ResourceIds2.idCard)
        val length: Int = if (BaseApplication.getInstance().useAddressInput()) {
            12
        } else {
            14
        }
        mBinding.createAddressLicenceEt.filters = arrayOf(InputFilter.LengthFilter(length))
        mBinding.createAddressLicenceEt.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        mBinding.createAddressLicenceEt.setHint(ResourceIds2.idCardHint)
        mBinding.createAddressLicenceEt.keyListener = DigitsKeyListener.getInstance("1234567890-")
    }

    /**
     * The passport mode allows up to 100 ASCII letters and digits, and mLicenceType becomes 2.
     */
    private fun checkPassport() {
        mLicenceType = 2
        mBinding.createAddressLicenceTypeTv.text = getString(ResourceIds2.passport)
        mBinding.createAddressLicenceEt.filters = arrayOf(InputFilter.LengthFilter(100))
        mBinding.createAddressLicenceEt.inputType = InputType.TYPE_CLASS_TEXT
        mBinding.createAddressLicenceEt.keyListener =
            DigitsKeyListener.getInstance("qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890")
        mBinding.createAddressLicenceEt.setHint(ResourceIds2.passportHint)
    }


    /**
     * Picking a candidate replaces mSelectedLocalDto, so the dialog's confirm applies the
     * candidate instead of the first division. The text view shows the full name and the detail
     * address on two lines.
     */
    private class ChoseCallback(
        private val fragment: CreateAddressFragment,
        val mTxtLocalInfo: TextView?,
        val addressData: AddressData?
    ) : ChoseDto2DialogFragment.ChoseCallback2 {
        override fun onChose(loc: AdministrativeDivision) {
            fragment.mSelectedLocalDto = loc
            mTxtLocalInfo!!.text = fragment.mSelectedLocalDto!!.getFullName()
                .toString() + "\n" + if (addressData!!.getDetailAddress() != null) addressData.getDetailAddress() else ""
        }

    }


    /**
     * A null result from the map is ignored. Otherwise the picked address replaces the detail text
     * and the selected city, and is kept in mChoseData for the coordinate checks.
     */
    private class MapCallback(
        private val fragment: CreateAddressFragment
    ) : MapChoseFragment.MapCallBack {
        override fun onChose(cityData: Address2?) {
            if (cityData != null) {
                fragment.mChoseData = cityData
                fragment.mBinding.createAddressDetailEt.setText(cityData.getDetailAddress())
                fragment.choseAddress(cityData)
            }
        }
    }


    /**
     * Clipboard text is parsed only if it is non-empty, shorter than 1000 characters and different
     * from the last text seen. clipText lives in the companion, so that memory is shared by every
     * instance of this fragment.
     */
    private fun detectionClipText() {
        val data = kit().clipboard().getText(context)
        if (kit().isEmpty(data)) return
        val cipText = data.toString()
        if (clipText == null || (clipText != cipText)) {
            if (cipText.length < 1000) {
                clipText = cipText
                parseString(cipText, false)
            }
        }
    }


    /**
     * A manual parse trims the input and shows a loading view. The automatic one sends
     * Companion.clipText, not the clipText parameter, so detectionClipText must store the text
     * before calling here.
     */
    private fun parseString(clipText: String, isManual: Boolean) {
        if (isManual) {
            showLoadingView(ResourceIds2.loading)
            BaseRequest.parseAddress(clipText.trim { it <= ' ' }).liveData()
                .observe(getFragment(), { listResponse ->
                    CommonHelper.shared.clearCaches()
                    // listResponse is taken to be non-null here. A successful response with no
                    // data shows the parse-failed toast, and a failed response shows nothing.
                    if (listResponse!!.isSuccess()) {
                        if (listResponse.getData() != null) {
                            setData(listResponse.getData(), isManual)
                        } else {
                            toast(ResourceIds2.parseFailed)
                        }
                    }
                })
        } else {
            BaseRequest.parseAddress(Companion.clipText ?: "")
                .resultLiveData().observe(getFragment(), { b ->
                    if (b != null && b.response() != null && b.response()!!
                            .isSuccess() && b.response()!!.getData() != null
                    ) {
                        setData(b.response()!!.getData(), isManual)
                    }
                })

        }
    }

    /**
     * The form is filled straight away only for a manual parse that returns exactly one division
     * with all fields valid. Every other result, automatic parses included, goes through the
     * confirmation dialog, and addressData must then be non-null.
     */
    private fun setData(addressData: AddressData?, isManual: Boolean) {
        //当前只有手动粘贴才启动直接展示

        //解析到一种行政单位
        if (isManual && isAllFieldsValid(addressData?.getDivisions()) && addressData != null && addressData.getDivisions()?.size == 1) {
            if (!TextUtils.isEmpty(addressData.getName())) {
                mBinding.createAddressNameEt.setText(addressData.getName())
            }
            if (!TextUtils.isEmpty(addressData.getPhone())) {
                mBinding.createAddressPhoneEt.setText(addressData.getPhone())
            }
            if (!TextUtils.isEmpty(addressData.getDetailAddress())) {
                mBinding.createAddressDetailEt.setText(addressData.getDetailAddress())
            }
            mParserId = addressData.getParserId()
            choseAddress(getLocalDto2CityData(addressData.getDivisions()!!.get(0)))
        } else {

            //先清除掉之前的程序性弹窗
            if (candidatesDialogFragment != null && !candidatesDialogFragment!!.isHidden) {
                candidatesDialogFragment!!.dismiss()
            }
            //显示新的弹窗
            if (mDialog != null && mDialog!!.isShowing) {
                setDialogView(addressData!!)
            } else {
                dialogView =
                    LayoutInflater.from(activity).inflate(LayoutIds.dialogParseAddress, null)
                setDialogView(addressData!!)
                mDialog = DialogHelper.showCustomDialog(
                    requireActivity(), dialogView, false
                )
            }
        }
    }

    /**
     * The first division is preselected only when it is matched. Otherwise the dialog shows the
     * detail address alone and confirming leaves the city unchanged.
     */
    private fun setDialogView(addressData: AddressData) {
        val userName = dialogView.findViewById<TextView>(ResourceIds.dialogName)
        val userPhone = dialogView.findViewById<TextView>(ResourceIds.dialogPhone)
        val txtLocalInfo =
            dialogView.findViewById<TextView>(ResourceIds.dialogLocalInfo)
        userName.text = addressData.getName()
        userPhone.text = addressData.getPhone()

        mSelectedLocalDto = if (addressData.getDivisions() != null && addressData.getDivisions()!!.size > 0 && addressData.getDivisions()!![0].isMatched()) {
            addressData.getDivisions()!![0]
        } else {
            null
        }
        //没有行政区域多个直接隐藏改变
        if (addressData.getDivisions() != null && addressData.getDivisions()!!.size == 1) {
            dialogView.findViewById<View>(ResourceIds.dialogChange).visibility = View.GONE
        }


        if (mSelectedLocalDto == null) {
            txtLocalInfo.text = addressData.getDetailAddress()
        } else {
            txtLocalInfo.text =
                """${mSelectedLocalDto!!.getFullName()}
${if (addressData.getDetailAddress() != null) addressData.getDetailAddress() else ""}"""
        }
        dialogView.findViewById<Button>(ResourceIds.dialogCancel).setOnClickListener {
            Log.e("cancel", "1${dialog == null}")
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
        }
        dialogView.findViewById<View>(ResourceIds.dialogChange).setOnClickListener {
            candidatesDialogFragment = CandidatesDialogFragment()
                .setData(addressData)
                .setChoseCallBack(ChoseCallback(this, txtLocalInfo, addressData))
            candidatesDialogFragment!!.showAsDialog(activity)
        }
        // Confirm copies only the non-empty name, phone and detail fields, so empty parsed values
        // keep what the user typed. The parser id is stored so it is sent with the saved address.
        dialogView.findViewById<Button>(ResourceIds.dialogConfirm).setOnClickListener {
            if (mDialog != null) {
                mParserId = addressData.getParserId()
                if (!TextUtils.isEmpty(addressData.getName())) {
                    mBinding.createAddressNameEt.setText(addressData.getName())
                }
                if (!TextUtils.isEmpty(addressData.getPhone())) {
                    mBinding.createAddressPhoneEt.setText(addressData.getPhone())
                }
                if (!TextUtils.isEmpty(addressData.getDetailAddress())) {
                    mBinding.createAddressDetailEt.setText(addressData.getDetailAddress())
                }
                if (mSelectedLocalDto != null) {
                    choseAddress(getLocalDto2CityData(mSelectedLocalDto!!))
                }

                mDialog!!.dismiss()
            }
        }
    }

    /**
     * Province and city must both be present on the division or the !! throws. District is
     * optional and stays null when absent.
     */
    private fun getLocalDto2CityData(localDto: AdministrativeDivision): Address2 {
        val t = Address2()
        t.setProvinceName(localDto.getProvince()!!.getName()!!)
        t.setProvinceId(localDto.getProvince()!!.getId())
        t.setCityName(localDto.getCity()!!.getName()!!)
        t.setCityId(localDto.getCity()!!.getId())
        t.setDistrictName(localDto.getDistrict()?.getName())
        t.setDistrictId(localDto.getDistrict()?.getId())
        return t
    }

}
