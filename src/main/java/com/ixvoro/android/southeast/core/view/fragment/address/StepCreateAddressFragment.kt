/*
 * Collects one delivery address, for the sender or the recipient depending on mStep, and hands the
 * finished SenderAddress or ReceiverAddress to the parent DeliveryViewFragment through notifyData.
 * Data reaches the form through setAddressData (address-book picks, autocomplete picks, edits),
 * through parseString's server-side parse of pasted text, or through typing. mData holds the
 * record being edited and mSelectedCityData the region that validation and building depend on. The
 * BaseApplication country flags decide which fields are shown, checked and sent. Typing in the
 * name, phone or address field runs a 600 ms debounced search into a ListPopupWindow, and the
 * submit button runs validateForm, then buildForm, then submitForm. mStep is read throughout
 * initView, so getInstance or setStep must set it before the view is built.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryViewModel
import com.ixvoro.android.southeast.core.view.fragment.image.MultiImageFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapChoseFragment
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.DeliveryNavigator as AppSwitches
import app.core.BaseRequest
import app.core.AppPrefs.modePrimary
import app.core.AppPrefs.modeSecondary
import app.core.AppPrefs.scopeDefault
import app.core.AppPrefs.scopeOne
import app.core.AppPrefs.scopeTwo
import app.core.DeliveryNavigator
import app.core.UserSession
import app.base.ui.CommonHelper.dpToPx
import app.core.hideKeyboard
import app.ui.binding.CheckRowBinding
import com.ixvoro.android.southeast.core.databinding.FragmentStepCreateAddressBinding
import dialog.AddressSelectDialog
import app.model.Address2
import app.model.DistrictInfo
import app.model.CodeLabel
import app.model.InterceptExpressAddressReq
import app.model.InterceptExpressOrderResp
import app.model.ReceiverAddress
import app.model.Region
import app.model.Resource
import app.model.Selection2
import app.model.SenderAddress
import app.model.TimestampedKey
import R.AccountListResponse
import R.AddressData
import R.AdministrativeDivision
import app.bank.select.SimpleTextWatcher
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * mBinding comes from onCreateViewBinding through BaseBindingFragment. The code uses its fields as
 * follows: emailInput holds the contact name, codeInput the phone, passwordInput the address
 * detail, addressInput the zip code, nameInput the licence number, phoneLabel the chosen region's
 * text and phoneInput the free text sent to parseString.
 */
class StepCreateAddressFragment : BaseBindingFragment<FragmentStepCreateAddressBinding>() {
    /**
     * The focus listeners in initView set this, and the delayed search in textWatcher reads it to
     * decide whether the typed text is sent as name, phone or address.
     */
    private var viewType = 0 // 1 电话,2 姓名,3 地址
    /**
     * Bottom sheet for choosing between ID card and passport. initLienceType fills it and
     * changeAlpha dims the window while it is open.
     */
    private val mPopuWindow = PopupWindow()
    /**
     * True from onViewCreated until onDestroyView. While it is false, setAddressData only stores
     * its argument and touches no views.
     */
    var isViewCreated = false
    /**
     * Server id of the record being edited. When it is null, submitForm adds a new sender, and
     * otherwise it updates that id. setAddressData sets it from userId (0 counts as null), a
     * successful addSender sets it, and clear, clearId, the book's delete callbacks and the
     * UserSession observer drop it.
     */
    private var mId: Long? = null
    /**
     * scopeDefault while nameInput is in ID-card mode and scopeTwo in passport mode. Only
     * checkIdCard, checkPassport and clear assign it.
     */
    private var mLicenceType = scopeDefault
    /**
     * The SenderAddress or ReceiverAddress being edited, cast according to mStep. buildForm writes
     * the form onto this object when it is present, so fields the form does not show survive the
     * edit.
     */
    private var mData:Any? = null
    /**
     * Last point picked on the map. Its coordinates are used only while the address text still
     * equals its detailAddress.
     */
    internal var mChoseData: Address2? = null


    /**
     * Taken from the parent fragment's ViewModel store in onCreate, so it is shared with the
     * parent and with any sibling built the same way.
     */
    private lateinit var viewModel: DeliveryViewModel

    /**
     * SENDER_TYPE or RECIPIENT_TYPE once setStep runs. -1 matches neither, and most step branches
     * then do nothing.
     */
    var mStep = -1
    /**
     * The two single-image pickers are attached to their containers only for isCambodiaUser. Their
     * uuid values become the uuids list on the built address.
     */
    private var multiImageFrontDoor = MultiImageFragment()
    private var multiImageHouseNumber = MultiImageFragment()
    /**
     * Street part of the address. On the isVietnamUser path passwordInput shows this joined with
     * the region text, so buildForm and validateForm read this field instead of the input.
     */
    private var mAddressDetail = ""
    /**
     * parseId returned by the last successful parseString. buildForm copies it onto every sender
     * or receiver it builds.
     */
    internal var mParseId: String? = null
    /**
     * Region for the address. validateForm requires it, with a non-null provinceId, unless the
     * user is isSingaporeUser or the receiver is marked overseas. buildForm reads it with !! under
     * the same conditions.
     */
    private var mSelectedCityData: Address2? = null
    /**
     * businessTypeLiveData value from the previous emission. onCreate compares it with the new one
     * to decide whether a change of order type wipes the form.
     */
    private var lastBusinessType: Int? = DeliveryViewFragment.TYPE_NORMAL

    /**
     * Autocomplete list for the debounced search, created in initNewListPopup. Anything that
     * touches it (the text watcher, onHiddenChanged) assumes initView has already run.
     */
    lateinit var popupWindow : ListPopupWindow
    /**
     * Built again on each loadCities result that has more than one matching city.
     */
    lateinit var selectAddPopup : ListPopupWindow
    /**
     * Built again on each loadCountries response.
     */
    lateinit var selectCountryPopup : ListPopupWindow
    val filterDatas = ArrayList<TimestampedKey>()
    /**
     * Matches currently shown in popupWindow. The item click indexes into it by position, so it
     * must stay in the adapter's order.
     */
    val realList = mutableListOf<Any>()

    /**
     * Forwards the finished address to the parent, which must be a DeliveryViewFragment. When
     * there is no parent, the data is dropped without any notice.
     */
    fun notifyData(data: Any) {
        if (parentFragment != null) {
            (parentFragment as DeliveryViewFragment).notifyData(data)
        }
    }

    /**
     * A single watcher shared by the name, phone and address inputs. The focus listeners attach it
     * to the focused input only, so at most one input feeds the search at a time.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // topLayout appears only while the address field has text. Clicking it clears that
            // text through click.
            mBinding.topLayout.isVisible = viewType == ADDRESS_TYPE && s.isNotEmpty()
            // Cancelling the pending post on every change makes this a debounce. Typing "abc"
            // quickly schedules three posts, but only the last one survives the 600 ms wait and
            // sends "abc".
            mHandler.removeCallbacksAndMessages(null)
            // Trimmed and stored so that refreshPopupWindowData can filter the server's results
            // against the latest text when they arrive.
            currentStr = s.trim().toString()
            if (currentStr.isNotEmpty()) {
                // query the address book once typing pauses
                mHandler.postDelayed({
                    // The post can run after the view is gone, and this check skips it then.
                    // onDestroyView and onDestroy also empty mHandler.
                    if (!isDestroyed()) {
                        // Exactly one of phone, name and city carries the text and the other two
                        // stay null. For example, "0123" typed in the phone field is sent as
                        // (null, "0123", null).
                        val phone = if (viewType == PHONE_NUMBER_TYPE) {
                            currentStr
                        } else null
                        val name = if (viewType == NAME_TYPE) {
                            currentStr
                        } else null
                        val city = if (viewType == ADDRESS_TYPE) {
                            currentStr
                        } else null
                        // With mStep still -1, neither search runs.
                        if (mStep == SENDER_TYPE) {
                            getSenderAddressList(name,phone,city)
                        }
                        if (mStep == RECIPIENT_TYPE){
                            getReceiverAddressList(name,phone,city)
                        }
                    }
                }, 600)
            } else {
                // Clearing the field sends no query and just closes any open suggestion list.
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun changeAlpha(alpha: Float) {
        val attributes: android.view.WindowManager.LayoutParams =
            activity!!.getWindow().getAttributes()
        attributes.alpha = alpha
        activity!!.getWindow().setAttributes(attributes)
    }

    /**
     * Puts nameInput into ID-card mode: numeric input, digits and hyphen only, and a length cap
     * that matches the lengths validateForm accepts.
     */
    private fun checkIdCard() {
        mLicenceType = scopeDefault
        mBinding.nameLabel.text = getString(R.string.application_id_card)
        // The cap is 12 characters for isVietnamUser and 14 otherwise. validateForm then demands
        // exactly 12 for isVietnamUser, or 12 or 14 for isMalaysiaUser.
        val max = if(BaseApplication.getInstance().isVietnamUser) 12 else 14
        mBinding.nameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        mBinding.nameInput.inputType = InputType.TYPE_CLASS_NUMBER
        mBinding.nameInput.setHint(R.string.hint_id_card_number)
        // Restricts typed characters to the ten digits and "-", whatever the keyboard offers.
        mBinding.nameInput.keyListener = DigitsKeyListener.getInstance("1234567890-")
    }

    /**
     * Puts nameInput into passport mode: up to 100 characters, ASCII letters and digits only. The
     * current text is not cleared here, so callers clear it themselves.
     */
    private fun checkPassport() {
        mLicenceType = scopeTwo
        mBinding.nameLabel.text = getString(R.string.application_passport)
        mBinding.nameInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        mBinding.nameInput.inputType = InputType.TYPE_CLASS_TEXT
        mBinding.nameInput.keyListener =
            DigitsKeyListener.getInstance("qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890")
        mBinding.nameInput.setHint(R.string.hint_input_passport)
    }

    /**
     * Accepts a region without the getExpressAddress check that selectAddress makes. parseString
     * and the isVietnamUser address dialog use this path.
     */
    private fun choseAddress(cityData: Address2) {
        mSelectedCityData = cityData
        mBinding.phoneLabel.text = cityData.getFullAddress()
    }

    /**
     * Empties every input, the region, the country choice and, for isCambodiaUser, both images. It
     * also drops mData, so the next buildForm starts from a fresh object.
     */
    private fun clear() {
        mData = null
        mSelectedCityData = null
        mBinding.emailInput.setText("")
        mBinding.codeInput.setText("")
        mBinding.passwordInput.setText("")
        mAddressDetail = ""
        mBinding.phoneLabel.text = ""
        mBinding.addressInput.setText(null)
        mBinding.countryText.text = null
        mBinding.countryText.tag = null
        mLicenceType = scopeDefault
        // Back to ID-card mode with an empty number. mId is dropped so a later submit adds a new
        // sender; mParseId and mChoseData are left as they are.
        mId = null
        checkIdCard()
        mBinding.nameInput.setText(null)
        // The image pickers exist in the layout only for isCambodiaUser, which is why they are
        // cleared only then.
        if (BaseApplication.getInstance().isCambodiaUser){
            multiImageFrontDoor.clear()
            multiImageHouseNumber.clear()
        }
        // Runs last so the emptied form ends with no search watcher attached, no focus and no
        // keyboard.
        resetView()
    }

    /**
     * Single handler for the views registered in initView, matched by identity.
     */
    private fun click(v: View) {
        if (v == mBinding.topLayout) {
            mBinding.passwordInput.setText("")
            mAddressDetail = ""
        } else if (v == mBinding.arrowImage) {
            if (mStep == SENDER_TYPE) {
                BaseApplication.getInstance().run {
                    trackEvent("寄件_寄件地址簿")
                    ChoseAddressFragment.getInstance(
                        modePrimary,
                        if (loginSession != null) loginSession!!.userId!! else -1L
                    )
                        .setSenderCallBack(object : ViewCallback<SenderAddress> {
                            override fun onViewCallback(data: SenderAddress) {
                                // For isCambodiaUser, the picked sender's imaList becomes
                                // senderImg. imageType "1" loads into multiImageFrontDoor and "0"
                                // into multiImageHouseNumber, with other types ignored.
                                if (BaseApplication.getInstance().isCambodiaUser){
                                    data.senderImg = data.imaList
                                    if (data.senderImg!=null&&data.senderImg!!.isNotEmpty()){
                                        for (pos in 0 until data.senderImg!!.size){
                                            val senderImageInfo = data.senderImg!![pos]
                                            val type = senderImageInfo.imageType
                                            if (type=="1"){
                                                val url = senderImageInfo.url
                                                if (url!=null){
                                                    // The pickers hold one image (maxSize 1), so the old
                                                    // image is cleared before the new URL is added.
                                                    multiImageFrontDoor.clear()
                                                    multiImageFrontDoor.imageFiles.add(url)
                                                    multiImageFrontDoor.addItem(url)
                                                }
                                                // The uuid is copied even when url is null, so a
                                                // picker can end up with a uuid but no shown image.
                                                multiImageFrontDoor.uuid = senderImageInfo.uuid
                                            }else if (type=="0"){
                                                val url = senderImageInfo.url
                                                if (url!=null){
                                                    multiImageHouseNumber.clear()
                                                    multiImageHouseNumber.imageFiles.add(url)
                                                    multiImageHouseNumber.addItem(url)
                                                }
                                                multiImageHouseNumber.uuid = senderImageInfo.uuid

                                            }
                                        }
                                    }
                                    // Rebuilt from both pickers rather than from the picked entry
                                    // alone. A picker the entry had no image for keeps and
                                    // contributes its earlier uuid.
                                    val uuids = arrayListOf<String>()
                                    multiImageFrontDoor.uuid?.let { uuids.add(it) }
                                    multiImageHouseNumber.uuid?.let { uuids.add(it) }
                                    data.uuids = uuids
                                }

                                // a sender without licence number is edited here first
                                if (AppSwitches.idCardEnabled && (data.licenceNumber.isNullOrBlank())){
                                    setAddressData(data)
                                }else{
                                    // A sender that already has a licence number, or any sender
                                    // when idCardEnabled is off, goes to the parent as picked,
                                    // without filling this form.
                                    notifyData(data)
                                }
                            }
                        })
                        .setDeleteCallBack(object : ViewCallback<Selection2> {
                            override fun onViewCallback(data: Selection2) {
                                // Only matters while a record is being edited. When the book
                                // reports data.end equal to scopeOne, mId is dropped so the next
                                // submit adds instead of updating. The deleted entry's id is not
                                // compared.
                                if (mId == null) return
                                if (data.end == scopeOne) {
                                    mId = null
                                }
                            }
                        }).show(activity)
                }
            } else if (mStep == RECIPIENT_TYPE) {
                BaseApplication.getInstance().run {
                    // The same picker in modeSecondary for receivers, with the same image handling
                    // as the sender branch above.
                    trackEvent("寄件_收件地址簿")
                    ChoseAddressFragment.getInstance(
                        modeSecondary,
                        userProfile?.userId ?: -1L
                    )
                        .setReceiveCallBack(object : ViewCallback<ReceiverAddress> {
                            override fun onViewCallback(data: ReceiverAddress) {
                                if (BaseApplication.getInstance().isCambodiaUser){
                                    data.receiverImg = data.imgList
                                    if (data.receiverImg!=null&&data.receiverImg!!.isNotEmpty()){
                                        for (pos in 0 until data.receiverImg!!.size){
                                            val senderImageInfo = data.receiverImg!![pos]
                                            val type = senderImageInfo.imageType
                                            if (type=="1"){
                                                val url = senderImageInfo.url
                                                if (url!=null){
                                                    multiImageFrontDoor.clear()
                                                    multiImageFrontDoor.imageFiles.add(url)
                                                    multiImageFrontDoor.addItem(url)
                                                }
                                                multiImageFrontDoor.uuid = senderImageInfo.uuid
                                            }else if (type=="0"){
                                                val url = senderImageInfo.url
                                                if (url!=null){
                                                    multiImageHouseNumber.clear()
                                                    multiImageHouseNumber.imageFiles.add(url)
                                                    multiImageHouseNumber.addItem(url)
                                                }
                                                multiImageHouseNumber.uuid = senderImageInfo.uuid

                                            }
                                        }
                                    }
                                    val uuids = arrayListOf<String>()
                                    multiImageFrontDoor.uuid?.let { uuids.add(it) }
                                    multiImageHouseNumber.uuid?.let { uuids.add(it) }
                                    data.uuids = uuids
                                }
                                // A picked receiver always goes straight to the parent. Unlike
                                // senders, it never fills this form from here.
                                notifyData(data)
                            }
                        })
                        .setDeleteCallBack(object : ViewCallback<Selection2> {
                            override fun onViewCallback(data: Selection2) {
                                if (mId == null) return
                                if (data.end == scopeOne) {
                                    mId = null
                                }
                            }
                        }).show(activity)
                }
            }
        } else if (v == mBinding.citySelectView) {
            // isVietnamUser gets the level-by-level city picker and everyone else gets
            // CityFragment. Both start from the current region and report back through
            // selectAddress.
            if (BaseApplication.getInstance().isVietnamUser){
                CityLevelFragment().setCurrentCityData(mSelectedCityData).setCityCallback(object :
                    ViewCallback<Address2> {
                    override fun onViewCallback(data: Address2?) {
                        // The callback must deliver a non-null region, because the !! throws
                        // otherwise.
                        selectAddress(data!!)
                    }
                }).showAsDialog(activity)
            }else{
                CityFragment().setCurrentCityData(mSelectedCityData).setCityCallback(object :
                    ViewCallback<Address2> {
                    override fun onViewCallback(data: Address2?) {
                        selectAddress(data!!)
                    }
                }).showAsDialog(activity)
            }
        }else if (v == mBinding.hintText) {
            mBinding.phoneInput.setText("")
        } else if (v == mBinding.parseButton) {
            // manual = true is the only case in which parseString does anything.
            parseString(mBinding.phoneInput.text.toString(), true)
        } else if (v == mBinding.clearButton) {
        } else if (v == mBinding.summaryText) {
            clear()
        }
    }

    /**
     * Converts a parsed division into the region form that the rest of the class uses. Province
     * and city must both carry names (the !! throws otherwise), while the district is optional.
     */
    private fun getLocalDto2CityData(division: AdministrativeDivision): Address2 {
        val cityData = Address2()
        cityData.province = division.province!!.name!!
        cityData.provinceId = division.province!!.id
        cityData.city = division.city!!.name!!
        cityData.cityId = division.city!!.id
        cityData.district = division.district?.name
        cityData.districtId = division.district?.id
        return cityData
    }

    /**
     * Every call adds a new observer on viewLifecycleOwner. The result is dropped unless it
     * succeeded with data and the fragment is still visible.
     */
    fun getReceiverAddressList(name:String?= null,phone:String?= null, address:String? = null){
        BaseRequest.searchReceivers(name,phone,address).toLiveDataResult().observe(
            viewLifecycleOwner) {
            if (isVisible){
                if (it.isSuccess && it.data!=null){
                    val response = it.data as AccountListResponse<ReceiverAddress>?
                    refreshPopupWindowData(receiverList = response?.list, currentStr = currentStr, popupWindow = popupWindow)
                }
            }
        }
    }
    /**
     * Sender counterpart of getReceiverAddressList, with the same visibility and success checks.
     */
    fun getSenderAddressList(name:String?= null, phone:String?= null,address:String? = null){
        BaseRequest.searchSenders(name,phone,address).toLiveDataResult().observe(
            viewLifecycleOwner ) {
            if (isVisible){
                if (it.isSuccess && it.data!=null){
                    val response = it.data as AccountListResponse<SenderAddress>?
                    refreshPopupWindowData(senderList = response?.list, currentStr = currentStr, popupWindow = popupWindow)
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initLienceType() {
        mBinding.overlayFrame.setOnClickListener {
            hideKeyboard(
                activity,
                view!!.rootView
            )
            mPopuWindow.showAtLocation(view!!.rootView, Gravity.BOTTOM, 0, 0)
            changeAlpha(0.5f)
        }
        val idBinding = CheckRowBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        // Tapping a label checks its box, and the box listeners then uncheck the other one.
        idBinding.titleView.setOnClickListener { idBinding.checkBoxOne.isChecked = true }
        idBinding.subtitleView.setOnClickListener { idBinding.checkBoxTwo.isChecked = true }
        idBinding.checkBoxOne.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // Unchecking a box does not check the other one, so both can end up unchecked. The
                // confirm button then falls into the passport branch.
                if(isChecked){
                    idBinding.checkBoxTwo.isChecked = false
                }
            }
        })

        idBinding.checkBoxTwo.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    if (isChecked) {
                        idBinding.checkBoxOne.isChecked = false
                    }
                }
            })
        idBinding.actionButton.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                // The number is cleared in both branches because the two modes accept different
                // characters and lengths.
                if (idBinding.checkBoxOne.isChecked) {
                    checkIdCard()
                    mBinding.nameInput.setText("")
                } else {
                    checkPassport()
                    mBinding.nameInput.setText("")
                }
                mPopuWindow.dismiss()
            }
        })
        // Closes the sheet without changing the licence type.
        idBinding.iconView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                mPopuWindow.dismiss()
            }
        })
        mPopuWindow.contentView = idBinding.root
        mPopuWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopuWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, so the sheet takes the keys and touches while it is shown.
        mPopuWindow.isFocusable = true
        mPopuWindow.setBackgroundDrawable(ColorDrawable())
        mPopuWindow.animationStyle = R.style.popupAnimation
        mPopuWindow.setOnDismissListener {
            changeAlpha(1.0f)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initNewListPopup() {
        // The list is the display width minus 15 dp on each side and is shifted by 15 dp, so both
        // margins are equal. For example, at 3x density on a 1080 px display, dpToPx(15f) is 45,
        // which gives a width of 990 and an offset of 45.
        popupWindow = ListPopupWindow(context!!)
        popupWindow.width = activity!!.windowManager.defaultDisplay.width - dpToPx(15f).toInt() * 2
        popupWindow.horizontalOffset = dpToPx(15f).toInt()
        // resetView runs before setAddressData so that its setText calls do not reach the detached
        // search watcher and start a new query.
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            resetView()
            setAddressData(realList[position])
            popupWindow.dismiss()
        }
    }

    override fun getTheme(): Int = R.style.defaultTheme

    @SuppressLint("CheckResult", "UseRequireInsteadOfGet")
    override fun initView() {
        super.initView()
        val app = BaseApplication.getInstance()
        // Only isVietnamUser keeps addressLayout. There the city row is hidden and passwordInput
        // becomes read-only, because the address is entered through the AddressInputFragment
        // opened from middleLayout.
        if (!app.isVietnamUser) {
            mBinding.addressLayout.visibility = View.GONE

        } else {
            mBinding.citySelectView.visibility = View.GONE
            mBinding.passwordInput.run {
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                isClickable = false
            }
            mBinding.cityLayout.visibility = View.VISIBLE
            mBinding.middleLayout.setOnClickListener {
                val addressInputFragment =
                    AddressInputFragment.getInstance(mAddressDetail, mStep)
                // The callback can arrive after the view is gone, which is what the view check
                // guards. It keeps the street alone in mAddressDetail, shows the street with the
                // separator and the region, and takes the region through choseAddress.
                addressInputFragment.saveCallback = { address, cityData ->
                    if (view != null) {
                        mAddressDetail = address
                        mBinding.passwordInput.setText(
                            address + DeliveryNavigator.separator + cityData.getFullAddress()
                        )
                        choseAddress(cityData)
                    }
                }
                addressInputFragment.show(requireActivity())
            }
        }
        // isMalaysiaUser and isSingaporeUser show the postal code row. isSingaporeUser also hides
        // city selection, which validateForm and buildForm skip for it.
        if (app.isMalaysiaUser){
            mBinding.postalCodeLayout.visibility = View.VISIBLE
        }
        if (app.isSingaporeUser){
            mBinding.postalCodeLayout.visibility = View.VISIBLE
            mBinding.citySelectView.visibility = View.GONE
        }
        // isCambodiaUser shows the two image pickers and sideLayout, whose clicks open the map
        // below. Each picker takes one image, and its postion string is the same code that the
        // loading code compares with imageType.
        if (app.isCambodiaUser){
            mBinding.iconImage.isVisible = true
            mBinding.sideLayout.isVisible = true
            mBinding.headerLayout.isVisible = true
            multiImageFrontDoor.maxSize = 1
            multiImageFrontDoor.postion = "1"
            childFragmentManager.beginTransaction().replace(R.id.frontDoorContainer,multiImageFrontDoor).commitAllowingStateLoss()
            multiImageHouseNumber.maxSize = 1
            multiImageHouseNumber.postion = "0"
            childFragmentManager.beginTransaction().replace(R.id.houseNumberContainer,multiImageHouseNumber).commitAllowingStateLoss()
        }
        // Must come before the focus listeners below, which set popupWindow's anchor.
        initNewListPopup()
        // Each of the three focus listeners resets the search text, records which field is active,
        // anchors the suggestion list, moves the shared watcher onto its own field on focus, and
        // removes it on blur.
        mBinding.codeInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            currentStr = ""
            viewType = PHONE_NUMBER_TYPE
            if (hasFocus){
                popupWindow.anchorView = v
               mBinding.codeInput.addTextChangedListener(textWatcher)
                mBinding.emailInput.removeTextChangedListener(textWatcher)
                mBinding.passwordInput.removeTextChangedListener(textWatcher)
            }else{
                mBinding.codeInput.removeTextChangedListener(textWatcher)
            }

        }
        mBinding.emailInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            currentStr = ""
            viewType = NAME_TYPE
            if (hasFocus){
                popupWindow.anchorView = mBinding.bottomLayout
                mBinding.emailInput.addTextChangedListener(textWatcher)
                mBinding.codeInput.removeTextChangedListener(textWatcher)
                mBinding.passwordInput.removeTextChangedListener(textWatcher)
            }else{
                mBinding.emailInput.removeTextChangedListener(textWatcher)
            }
        }
        mBinding.passwordInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            currentStr = ""
            viewType = ADDRESS_TYPE
            if (hasFocus){
                popupWindow.anchorView = mBinding.middleLayout
                mBinding.passwordInput.addTextChangedListener(textWatcher)
                mBinding.codeInput.removeTextChangedListener(textWatcher)
                mBinding.emailInput.removeTextChangedListener(textWatcher)
            }else{
                mBinding.passwordInput.removeTextChangedListener(textWatcher)
            }
        }

        val phoneInput = mBinding.phoneInput
        // Caps the parse box at 1000 and the address at 255 characters, each with its own message.
        CommonHelper.limitInputLength(phoneInput, 1000, R.string.filter_input_max_length)
        val addressInput = mBinding.passwordInput
        CommonHelper.limitInputLength(addressInput, 255, R.string.alert_address_length_limit)
        // Applies any record handed over through setAddressData while the view was not yet flagged
        // as created.
        setAddressData(mData)
        when (mStep) {
            SENDER_TYPE -> {
                mBinding.titleText.text = getString(R.string.tab_sender)
                multiImageFrontDoor.type = "V0"
                multiImageHouseNumber.type = "V0"
                mBinding.helpText.setText(R.string.description_sender)
                mBinding.helpText.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.drawable_sender), null, null, null
                )
                // The local/overseas footer belongs to receivers only.
                mBinding.footerLayout.visibility = View.GONE
            }
            RECIPIENT_TYPE -> {
                multiImageFrontDoor.type = "V1"
                multiImageHouseNumber.type = "V1"
                mBinding.titleText.text = getString(R.string.tab_recipient)
                mBinding.helpText.setText(R.string.description_receiver)

                mBinding.helpText.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.drawable.drawable_receiver), null, null, null
                )
                // Hiding nameLayout also turns off validateForm's licence checks, since they run
                // only while that layout is visible.
                mBinding.senderExtraLayout.visibility = View.GONE
                mBinding.nameLayout.visibility = View.GONE
                // The local/overseas toggle exists only for isMalaysiaUser with idCardEnabled off.
                // In every other case the footer stays hidden and privacyCheckBox is never checked
                // by these listeners.
                if (app.isMalaysiaUser&&!AppSwitches.idCardEnabled){
                    mBinding.footerLayout.visibility = View.VISIBLE
                    mBinding.newsCheckBox.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            // local address: pick a city
                            if (isChecked) {
                                mBinding.privacyCheckBox.isChecked = false
                                mBinding.newsLabel.setTextColor(getColor(R.color.tabSelected))
                                mBinding.privacyLabel.setTextColor(getColor(R.color.tabNormal))
                                // The checked box is disabled so tapping it cannot uncheck it.
                                // Together with unchecking the other box, this keeps exactly one
                                // mode selected.
                                mBinding.newsCheckBox.isEnabled = false
                                mBinding.privacyCheckBox.isEnabled = true
                                viewModel.isFastDeliveryLiveData.value = true
                                mBinding.countryLayout.visibility = View.GONE
                                mBinding.citySelectView.visibility = View.VISIBLE
                                // Switching mode wipes the form, because local addresses use a
                                // region and overseas ones use a country.
                                clear()
                                mBinding.arrowImage.visibility = View.VISIBLE
                            }
                        }
                    })
                    mBinding.privacyCheckBox.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            // overseas address: pick a country
                            if (isChecked) {
                                mBinding.newsCheckBox.isChecked = false
                                mBinding.privacyLabel.setTextColor(getColor(R.color.tabSelected))
                                mBinding.newsLabel.setTextColor(getColor(R.color.tabNormal))
                                mBinding.privacyCheckBox.isEnabled = false
                                mBinding.newsCheckBox.isEnabled = true
                                // isFastDeliveryLiveData is set to true in both modes.
                                viewModel.isFastDeliveryLiveData.value = true
                                mBinding.countryLayout.visibility = View.VISIBLE
                                mBinding.citySelectView.visibility = View.GONE
                                clear()
                                mBinding.arrowImage.visibility = View.GONE
                            }
                        }
                    })
                }else{
                    mBinding.footerLayout.visibility = View.GONE
                }
            }
        }
        // Fetches the country list again on every tap.
        mBinding.countryLayout.setOnClickListener {
            loadCountries()
        }
        mBinding.phoneInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                mBinding.phoneInput.setHint(R.string.hint_input_phone_and_city_or_postal_code)
            }else{
                mBinding.phoneInput.hint = getString(R.string.hint_input_phone_v3)
            }
        }
        initLienceType()
        mBinding.summaryText.getPaint().setFlags(9);
        if (mStep == SENDER_TYPE) {
            mBinding.noteText.text=getString(R.string.note_sender)
        }else{
            mBinding.noteText.text=getString(R.string.note_receiver)

        }

        setOnClickListener(
            listOf(
                mBinding.arrowImage,
                mBinding.citySelectView,
                mBinding.hintText,
                mBinding.parseButton,
                mBinding.clearButton,
                mBinding.summaryText,
                mBinding.topLayout
            ), View.OnClickListener { v ->
                click(v!!)
            }
        )
        mBinding.phoneInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                mBinding.parseButton.isEnabled = s.isNotEmpty()
            }
        })

        // mStep is put into the string resource's format argument, and the result is rendered as
        // HTML.
        mBinding.howToFillText.text =Html.fromHtml(String.format(getString(R.string.how_to_fill_in_sender_or_recipient), mStep.toString()))
        mBinding.addressInput.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus -> onAddressFocus(hasFocus) }
        val unit = TimeUnit.MILLISECONDS
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap opens one map or sends one submit.
        RxView.clicks(mBinding.sideLayout)
            .throttleFirst(500L, unit)
            .subscribe { openMapChose() }
        // A click reaches submitForm only if validateForm accepts it, with buildForm writing the
        // form onto the record in between.
        RxView.clicks(mBinding.submitButton)
            .throttleFirst(500L, unit)
            .filter { v -> validateForm(v!!) }
            .map { v -> buildForm(v!!) }
            .subscribe { v -> submitForm(v) }

    }

    /**
     * Shows a loading view, then a country list anchored to countryLayout. The chosen country's
     * name goes into countryText's text and its code into the tag, which validateForm checks and
     * buildForm sends.
     */
    private fun loadCountries() {
        showLoadingView(R.string.loading)
        BaseRequest.getCountryList().toLiveDataResult().observe(getFragment(), Observer { result ->
            CommonHelper.dismissLoading()
            // When the request fails, the loading view is closed and nothing else happens.
            if (result == null || !result.isSuccess || result.data == null) return@Observer
            selectCountryPopup = ListPopupWindow(context!!)
            selectCountryPopup.width = activity!!.windowManager
                .defaultDisplay.width - dpToPx(15f).toInt() * 2
            selectCountryPopup.horizontalOffset = dpToPx(15f).toInt()
            selectCountryPopup.setOnItemClickListener { parent, view, position, id ->
                val country = (result.data!! as List<CodeLabel>)[position]
                mBinding.countryText.text = country.name
                mBinding.countryText.tag = country.code
                selectCountryPopup.dismiss()
            }
            selectCountryPopup.anchorView = mBinding.countryLayout
            val names = ArrayList<String>()
            for (country in result.data!! as List<CodeLabel>) {
                names.add(country.name ?: "")
            }
            selectCountryPopup.setAdapter(ArrayAdapter(context!!, R.layout.simple_list_item, names))
            if (!selectCountryPopup.isShowing) selectCountryPopup.show()
        })
    }

    /**
     * Runs when the zip field loses focus. For isSingaporeUser the postcode is looked up: no match
     * does nothing, one match fills the address with its roadDistrict, and several open
     * AddressSelectDialog to choose from.
     */
    private fun onAddressFocus(hasFocus: Boolean) {
        if (!hasFocus) {
            val app = BaseApplication.getInstance()
            if (app.isSingaporeUser) {
                showLoadingView(R.string.loading)
                BaseRequest.queryPostcode(mBinding.addressInput.text.toString().trim())
                    .toLiveDataResult().observe(getFragment(), Observer { result ->
                        CommonHelper.dismissLoading()
                        if (result != null && result.isSuccess && result.data != null) {
                            val addresses = result.data as List<DistrictInfo>
                            if (addresses.size > 0) {
                                if (addresses.size > 1) {
                                    val dialog = context?.let { AddressSelectDialog(it, addresses) }
                                    dialog!!.setOnSelectListener { item ->
                                        mBinding.passwordInput.setText(item.roadDistrict ?: "")
                                    }
                                    dialog.show()
                                } else {
                                    mBinding.passwordInput.setText(addresses[0].roadDistrict ?: "")
                                }
                            }
                        }
                    })
            }
            // isMalaysiaUser with local mode and exactly five characters triggers a city lookup.
            // "50000" triggers it, while a six-digit code passes validateForm but is not looked
            // up.
            if (app.isMalaysiaUser && !mBinding.privacyCheckBox.isChecked
                && mBinding.addressInput.text.toString().trim().length == 5) {
                loadCities(mBinding.addressInput.text.toString().trim())
            }
        }
    }

    /**
     * Opens the map at the best known point. Coordinates come from mData when the address text
     * equals its stored detail, and are replaced by mChoseData's when the text equals the map
     * pick's detail. An empty address sends no text and no coordinates.
     */
    private fun openMapChose() {
        var address: String? = mBinding.passwordInput.text.toString().trim()
        var longitude: Double? = null
        var latitude: Double? = null
        if (CommonHelper.isLengthBelow(mBinding.passwordInput, 1)) {
            address = null
        } else {
            if (mStep == modePrimary) {
                val data = mData
                if (data != null) {
                    val sender = data as SenderAddress
                    if (address == sender.senderAddressDetail?.trim()) {
                        latitude = sender.latitude
                        longitude = sender.longitude
                    }
                }
                BaseApplication.getInstance().trackEvent("寄件人_打开地图")
            }
            if (mStep == modeSecondary) {
                val data = mData
                if (data != null) {
                    val receiver = data as ReceiverAddress
                    if (address == receiver.receiverAddressDetail?.trim()) {
                        latitude = receiver.latitude
                        longitude = receiver.longitude
                    }
                }
                BaseApplication.getInstance().trackEvent("收件人_打开地图")
            }
            // a point picked on the map wins while the address text is unchanged
            if (mChoseData != null && address == mChoseData?.detailAddress?.trim()) {
                longitude = mChoseData?.longitude
                latitude = mChoseData?.latitude
            }
        }
        // The picked point replaces the address text and is kept in mChoseData for buildForm and
        // the next map opening.
        MapChoseFragment().setParam(latitude, longitude, address)
            .setTitleId(if (mStep == modePrimary) R.string.title_sender_map else R.string.title_receiver_map)
            .addMapCallBack(object : ViewCallback<Address2> {
                override fun onViewCallback(data: Address2) {
                    mChoseData = data
                    mBinding.passwordInput.setText(data.detailAddress)
                }
            })
            .show(activity)
    }

    /**
     * Runs the checks in order, and the first failure shows its toast and returns false. resetView
     * runs first, so the keyboard and any search watcher are gone before a toast.
     */
    private fun validateForm(v: Any): Boolean {
        resetView()
        if (CommonHelper.isLengthBelow(mBinding.emailInput, 1)) {
            toast(getString(R.string.alert_name_empty))
            return false
        }
        if (CommonHelper.isLengthBelow(mBinding.codeInput, 1)) {
            toast(getString(R.string.alert_phone_empty))
            return false
        }
        // Overseas receivers skip the phone-format check. The empty check above still applies.
        if (!mBinding.privacyCheckBox.isChecked
            && !CommonHelper.isPhone(mBinding.codeInput.text.toString())) {
            toast(getString(R.string.alert_phone_invalid))
            return false
        }
        val app = BaseApplication.getInstance()
        if (app.isMalaysiaUser) {
            if (mBinding.privacyCheckBox.isChecked) {
                val text = mBinding.addressInput.text
                if (text.length != 0) {
                    // A five- or six-digit zip passes and "1234" fails. In overseas mode an empty
                    // zip is allowed, while local mode rejects it.
                    if (!Regex("^[0-9]{5,6}$").matches(mBinding.addressInput.text.toString())) {
                        toast(R.string.alert_zip_format)
                        return false
                    }
                }
            } else {
                if (!Regex("^[0-9]{5,6}$").matches(mBinding.addressInput.text.toString())) {
                    toast(R.string.alert_zip_format)
                    return false
                }
            }
        }
        // Overseas receivers need a country. Otherwise every country but Singapore needs a city
        // that has a provinceId.
        if (mStep == RECIPIENT_TYPE && mBinding.privacyCheckBox.isChecked) {
            if (mBinding.countryText.tag == null) {
                toast(getString(R.string.alert_select_country))
                return false
            }
        } else if (!app.isSingaporeUser) {
            if (mSelectedCityData == null) {
                toast(getString(R.string.alert_please_select_city))
                return false
            }
            if (mSelectedCityData!!.provinceId == null) {
                toast(getString(R.string.alert_please_select_city))
                return false
            }
        }
        // isVietnamUser checks mAddressDetail because passwordInput there also contains the region
        // text.
        if (app.isVietnamUser) {
            if (TextUtils.isEmpty(mAddressDetail)) {
                toast(getString(R.string.alert_address_empty))
                return false
            }
        } else if (CommonHelper.isLengthBelow(mBinding.passwordInput, 1)) {
            toast(getString(R.string.alert_address_empty))
            return false
        }
        if (mBinding.nameLayout.visibility == View.VISIBLE) {
            val licenceNumber = mBinding.nameInput.text.toString()
            if (licenceNumber.isBlank()) {
                toast(getString(R.string.hint_id_card_number))
                return false
            }
            // Malaysia accepts 12 or 14 characters and Vietnam exactly 12. For example, an
            // 11-character number fails for both.
            if (app.isMalaysiaUser && licenceNumber.length != 12 && licenceNumber.length != 14) {
                toast(getString(R.string.alert_id_length_malaysia))
                return false
            }
            if (app.isVietnamUser && licenceNumber.length != 12) {
                toast(getString(R.string.alert_id_length_vietnam))
                return false
            }
        }
        return true
    }

    /**
     * Writes the form onto mData when present, or onto a new object, and returns it to submitForm.
     * The region !! reads rely on validateForm having passed for the same step and mode.
     */
    private fun buildForm(v:Any): Any {
        val result: Any
        if (mStep == SENDER_TYPE) {
            val sender = if (mData != null) mData as SenderAddress else SenderAddress()
            result = sender
            val app = BaseApplication.getInstance()
            if (app.isCambodiaUser) {
                val address = mBinding.passwordInput.text.toString().trim()
                // For isCambodiaUser, stored coordinates are dropped when the address text has
                // changed, so an edited address is not sent with the old point.
                if (address != sender.senderAddressDetail?.trim()) {
                    sender.latitude = null
                    sender.longitude = null
                }
            }
            sender.parseId = mParseId
            sender.senderName = mBinding.emailInput.text.toString()
            sender.senderPhone = mBinding.codeInput.text.toString()
            sender.senderAddressDetail =
                if (app.isVietnamUser) mAddressDetail else mBinding.passwordInput.text.toString()
            sender.zipCode = mBinding.addressInput.text.toString()
            if (!app.isSingaporeUser) {
                sender.city = mSelectedCityData!!.city
                sender.cityId = mSelectedCityData!!.cityId
                sender.province = mSelectedCityData!!.province
                // The region's district goes into the sender's country and countryId fields, the
                // reverse of sender2CityData.
                sender.country = mSelectedCityData!!.district
                sender.countryId = mSelectedCityData!!.districtId
                sender.provinceId = mSelectedCityData!!.provinceId!!
            }
            if (app.isCambodiaUser) {
                if (mChoseData != null) {
                    val address = mBinding.passwordInput.text.toString().trim()
                    // A map pick's coordinates apply only while the text still equals the picked
                    // detailAddress.
                    if (address == mChoseData?.detailAddress?.trim()) {
                        sender.longitude = mChoseData?.longitude
                        sender.latitude = mChoseData?.latitude
                    }
                }
                val uuids = arrayListOf<String>()
                multiImageFrontDoor.uuid?.let { uuids.add(it) }
                multiImageHouseNumber.uuid?.let { uuids.add(it) }
                sender.uuids = uuids
            }
            // agreeCheckBox maps to isSaveAddress and rememberCheckBox to isDefault.
            sender.isSaveAddress = mBinding.agreeCheckBox.isChecked
            sender.isDefault = mBinding.rememberCheckBox.isChecked
            sender.licenceNumber = mBinding.nameInput.text.toString()
        } else {
            val receiver = if (mData != null) mData as ReceiverAddress else ReceiverAddress()
            result = receiver
            val app = BaseApplication.getInstance()
            if (app.isCambodiaUser) {
                val address = mBinding.passwordInput.text.toString().trim()
                if (address != receiver.receiverAddressDetail?.trim()) {
                    receiver.latitude = null
                    receiver.longitude = null
                }
            }
            receiver.parseId = mParseId
            receiver.receiverName = mBinding.emailInput.text.toString()
            receiver.receiverPhone = mBinding.codeInput.text.toString()
            receiver.receiverAddressDetail =
                if (app.isVietnamUser) mAddressDetail else mBinding.passwordInput.text.toString()
            receiver.zipCode = mBinding.addressInput.text.toString()
            receiver.isSaveAddress = mBinding.agreeCheckBox.isChecked
            // Overseas receivers send the country name and code instead of any region.
            if (mBinding.privacyCheckBox.isChecked) {
                receiver.nation = mBinding.countryText.text.toString()
                receiver.code = mBinding.countryText.tag as String?
            } else if (!app.isSingaporeUser) {
                receiver.city = mSelectedCityData!!.city
                receiver.cityId = mSelectedCityData!!.cityId
                receiver.province = mSelectedCityData!!.province
                receiver.country = mSelectedCityData!!.district
                receiver.countryId = mSelectedCityData!!.districtId
                receiver.provinceId = mSelectedCityData!!.provinceId!!
                // The region's stored coordinates are kept only when the detail still matches the
                // one loaded by receiver2CityData. isVietnamUser compares mAddressDetail and the
                // others compare the input text.
                if (app.isVietnamUser) {
                    if (mAddressDetail.trim() == mSelectedCityData!!.detailAddress?.trim()) {
                        receiver.longitude = mSelectedCityData!!.longitude
                        receiver.latitude = mSelectedCityData!!.latitude
                    }
                } else {
                    val address = mBinding.passwordInput.text.toString().trim()
                    if (address == mSelectedCityData!!.detailAddress?.trim()) {
                        receiver.longitude = mSelectedCityData!!.longitude
                        receiver.latitude = mSelectedCityData!!.latitude
                    }
                }
            }
            if (app.isCambodiaUser) {
                if (mChoseData != null) {
                    val address = mBinding.passwordInput.text.toString()
                    if (address == mChoseData?.detailAddress) {
                        receiver.longitude = mChoseData?.longitude
                        receiver.latitude = mChoseData?.latitude
                    }
                }
                val uuids = arrayListOf<String>()
                multiImageFrontDoor.uuid?.let { uuids.add(it) }
                multiImageHouseNumber.uuid?.let { uuids.add(it) }
                receiver.uuids = uuids
            }
        }
        return result
    }

    /**
     * A sender with no mId is added, and the returned id becomes both mId and sender.userId before
     * the parent is notified. A sender with an id is updated under that id. On failure only the
     * loading view closes. Receivers never go to the server here.
     */
    private fun submitForm(v:Any){
        if (mStep == SENDER_TYPE) {
            showLoadingView(R.string.loading)
            val sender = v as SenderAddress
            val id = mId
            if (id == null) {
                BaseRequest.addSender(sender).toLiveDataResult().observe(getFragment(),
                    Observer { result ->
                        CommonHelper.dismissLoading()
                        if (result != null && result.isSuccess && result.data != null) {
                            // The add call's data is read as a String and converted with toLong.
                            mId = (result.data as String).toLong()
                            sender.userId = mId
                            notifyData(sender)
                        }
                    })
            } else {
                sender.userId = id
                BaseRequest.updateSender(sender).toLiveDataResult().observe(getFragment(),
                    Observer { result ->
                        CommonHelper.dismissLoading()
                        if (result != null && result.isSuccess) {
                            notifyData(sender)
                        }
                    })
            }
        } else {
            val receiver = v as ReceiverAddress
            // Receivers built here are always sent with isDefault false.
            receiver.isDefault = false
            notifyData(receiver)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(parentFragment!!)
            .get(DeliveryViewModel::class.java)
        setContentView(R.layout.fragment_step_create_address)
        // When a modePrimary event's tag equals the session userId, that userId is reset to 0.
        // When an event for this step carries mId, mId is dropped so the next submit adds instead
        // of updating.
        UserSession.infoLiveData.observe(
            getFragment()
        ) { event ->
            if (event!!.start == modePrimary && parentFragment!=null){
                val session = BaseApplication.getInstance().loginSession
                if (session!=null&&event.tag==session.userId){
                    session.userId = 0L
                }
            }
            if (event.start == mStep && event.tag != null && event.tag == mId) {
                clearId()
            }
        }
        // Updates the help text and licence row for the new order type. The form is wiped only on
        // a change into or out of TYPE_COLLECT_ORDER: NORMAL_ORDER to COLLECT_ORDER clears it,
        // COLLECT_ORDER to EXCHANGE_ORDER clears it, and NORMAL_ORDER to EXCHANGE_ORDER keeps it.
        viewModel.businessTypeLiveData.observe(this, Observer<Int?> { type ->
            when (type) {
                DeliveryViewFragment.TYPE_NORMAL_ORDER -> {
                    if (mStep == SENDER_TYPE) {
                        mBinding.helpText.setText(R.string.description_sender)
                        // With idCardEnabled, the sender's licence row is shown with the overlay
                        // removed and reset to ID-card mode.
                        if (AppSwitches.idCardEnabled){
                            mBinding.nameLayout.visibility = View.VISIBLE
                            mBinding.overlayFrame.visibility = View.GONE
                            checkIdCard()
                        }
                    } else if (mStep == RECIPIENT_TYPE) {
                        mBinding.helpText.setText(R.string.description_receiver)
                    }
                    if (lastBusinessType == DeliveryViewFragment.TYPE_COLLECT_ORDER) {
                        clear()
                    }
                }
                DeliveryViewFragment.TYPE_EXCHANGE_ORDER -> {
                    if (mStep == SENDER_TYPE) {
                        mBinding.helpText.setText(R.string.description_exchange_order)
                    } else if (mStep == RECIPIENT_TYPE) {
                        mBinding.helpText.setText(R.string.description_pick_state)
                    }
                    if (lastBusinessType == DeliveryViewFragment.TYPE_COLLECT_ORDER) {
                        clear()
                    }
                }
                DeliveryViewFragment.TYPE_COLLECT_ORDER -> {
                    if (mStep == SENDER_TYPE) {
                        mBinding.helpText.setText(R.string.description_pick_state)
                    } else if (mStep == RECIPIENT_TYPE) {
                        mBinding.helpText.setText(R.string.description_exchange_order)
                    }
                    if (lastBusinessType == DeliveryViewFragment.TYPE_NORMAL_ORDER) {
                        clear()
                    } else if (lastBusinessType == DeliveryViewFragment.TYPE_EXCHANGE_ORDER) {
                        clear()
                    }
                }
                else -> {}
            }
            // Recorded after every emission, unknown types included, so the next comparison sees
            // this value.
            lastBusinessType = type
        })

    }


    override fun onDestroy() {
        // Stops a pending search from running after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the flag first makes setAddressData only store data until a new view exists.
        // The pending search is also dropped because it would use the old binding.
        isViewCreated = false
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment must not leave its suggestion list floating over the visible one.
        if (hidden) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
    }

    /**
     * Stores the record and, once a view exists, fills the form from it. With idCardEnabled, a
     * sender is first reset to ID-card mode, even when data is null.
     */
    fun setAddressData(data: Any?) {
        mData = data
        if (!isViewCreated) {
            return
        }
        if (mStep == modePrimary ) {
            if (AppSwitches.idCardEnabled){
                mBinding.nameLayout.visibility = View.VISIBLE
                mBinding.overlayFrame.visibility = View.GONE
                checkIdCard()
            }
        }
        if(mData == null) return
        if (mStep == modePrimary) {
            val senderAddress = mData as SenderAddress
            mBinding.emailInput.setText(senderAddress.senderName)
            // A userId of null or 0 leaves the record unsaved on the server, so submitForm will
            // add it.
            mId =
                if (senderAddress.userId == null || senderAddress.userId == 0L) null else senderAddress.userId
            mBinding.codeInput.setText(senderAddress.senderPhone)
            mBinding.addressInput.setText(senderAddress.zipCode ?: "")
            mAddressDetail = senderAddress.senderAddressDetail ?: ""
            val app = BaseApplication.getInstance()
            if (app.isVietnamUser) {
                // isVietnamUser shows the street, the separator and the formatted region together.
                // mAddressDetail keeps the street alone for building.
                mBinding.passwordInput.setText(mAddressDetail + DeliveryNavigator.separator + senderAddress.formatAddress())
            } else {
                mBinding.passwordInput.setText(mAddressDetail)
            }
            mBinding.phoneLabel.text = senderAddress.formatAddress()
            // Rebuilds mSelectedCityData from the record's region fields so validateForm accepts
            // it without a new city pick.
            sender2CityData(senderAddress)
            mBinding.nameInput.setText(senderAddress.licenceNumber)
            mBinding.rememberCheckBox.isChecked = senderAddress.isDefault
            mBinding.agreeCheckBox.setChecked(senderAddress.isSaveAddress)
            if (senderAddress.senderImg!=null&&senderAddress.senderImg!!.isNotEmpty()){
                for ( pos in 0 until senderAddress.senderImg!!.size){
                    val senderImageInfo = senderAddress.senderImg!![pos]
                    val type = senderImageInfo.imageType
                    if (type=="1"){
                        // Each picker takes its image only the first time, because once init is
                        // set, later records leave the picker as it is.
                        if (!multiImageFrontDoor.init){
                            val url = senderImageInfo.url
                            if (url!=null){
                                multiImageFrontDoor.clear()
                                multiImageFrontDoor.imageFiles.add(url)
                                multiImageFrontDoor.addItem(url)
                            }
                            multiImageFrontDoor.uuid = senderImageInfo.uuid
                            multiImageFrontDoor.init = true
                        }
                    }else if (type=="0"){
                        if (!multiImageHouseNumber.init){
                            val url = senderImageInfo.url
                            if (url!=null){
                                multiImageHouseNumber.clear()
                                multiImageHouseNumber.imageFiles.add(url)
                                multiImageHouseNumber.addItem(url)
                            }
                            multiImageHouseNumber.uuid = senderImageInfo.uuid
                            multiImageHouseNumber.init = true
                        }

                    }
                }
            }
        } else if (mStep == modeSecondary) {
            val receiverAddress = mData as ReceiverAddress
            mId =
                if (receiverAddress.userId == null || receiverAddress.userId == 0L) null else receiverAddress.userId
            mBinding.agreeCheckBox.setChecked(receiverAddress.isSaveAddress)
            val app = BaseApplication.getInstance()
            // A Malaysia receiver whose code is present and differs from CODE_MALAYSIA is shown in
            // overseas mode with its country. Setting these boxes can fire the initView listeners,
            // which call clear(). The text fields below are filled afterwards.
            if (app.isMalaysiaUser&&!TextUtils.isEmpty(receiverAddress.code) && !TextUtils.equals(receiverAddress.code,
                    DeliveryViewFragment.CODE_MALAYSIA)) {
                mBinding.countryLayout.visibility = View.VISIBLE
                mBinding.citySelectView.visibility = View.GONE
                mBinding.privacyCheckBox.isChecked = true
                mBinding.newsCheckBox.isChecked = false
                mBinding.countryText.text = receiverAddress.nation
                mBinding.countryText.tag = receiverAddress.code
            } else {
                mBinding.countryLayout.visibility = View.GONE
                if (app.isCambodiaUser){
                    mBinding.citySelectView.visibility = View.VISIBLE
                }
                mBinding.privacyCheckBox.isChecked = false
                mBinding.newsCheckBox.isChecked = true
                mBinding.phoneLabel.text = receiverAddress.formatAddress()
            }
            mBinding.emailInput.setText(receiverAddress.receiverName)
            mBinding.codeInput.setText(receiverAddress.receiverPhone)
            mAddressDetail = receiverAddress.receiverAddressDetail ?: ""
            if (app.isVietnamUser) {
                mBinding.passwordInput.setText(mAddressDetail + DeliveryNavigator.separator + receiverAddress.formatAddress())
            } else {
                mBinding.passwordInput.setText(mAddressDetail)
            }
            mBinding.addressInput.setText(receiverAddress.zipCode ?: "")
            // Unlike the sender path, this also copies coordinates and detail, which buildForm
            // compares against.
            receiver2CityData(receiverAddress)
            if (receiverAddress.receiverImg!=null&&receiverAddress.receiverImg!!.isNotEmpty()){
                for ( pos in 0 until receiverAddress.receiverImg!!.size){
                    val senderImageInfo = receiverAddress.receiverImg!![pos]
                    val type = senderImageInfo.imageType
                    if (type=="1"){
                        if (!multiImageFrontDoor.init){
                            val url = senderImageInfo.url
                            if (url!=null){
                                multiImageFrontDoor.clear()
                                multiImageFrontDoor.imageFiles.add(url)
                                multiImageFrontDoor.addItem(url)
                            }
                            multiImageFrontDoor.uuid = senderImageInfo.uuid
                            multiImageFrontDoor.init = true
                        }
                    }else if (type=="0"){
                        if (!multiImageHouseNumber.init){
                            val url = senderImageInfo.url
                            if (url!=null){
                                multiImageHouseNumber.clear()
                                multiImageHouseNumber.imageFiles.add(url)
                                multiImageHouseNumber.addItem(url)
                            }
                            multiImageHouseNumber.uuid = senderImageInfo.uuid
                            multiImageHouseNumber.init = true
                        }

                    }
                }
            }
        }
    }

    /**
     * Registers the callback through addViewCallback and returns this, so it can be chained after
     * getInstance.
     */
    fun setFinishCallBack(viewCallback: ViewCallback<Any>): StepCreateAddressFragment {
        addViewCallback(viewCallback)
        return this
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun loadCities(postalCode: String) {
        showDefaultLoadingView()
        val liveData =
            BaseRequest.getRegions().toLiveDataResult()
        liveData.observe(getFragment(), Observer { result ->
            CommonHelper.dismissLoading()
            // A failed or empty response only closes the loading view.
            if ((result?.data as List<*>?) != null) {
                val cityList =
                    ArrayList<Address2>()
                val listFormResult =
                    result.data!! as List<Region>
                for (e in listFormResult) {
                    if (e.items != null) {
                        for (e1 in e.items!!) {
                            if (e1.zipCodes != null && e1.zipCodes!!
                                    .contains(postalCode)
                            ) {
                                val data =
                                    Address2()
                                data.cityId = e1.addressId
                                data.city = e1.name
                                data.province = e.name
                                data.provinceId = e.addressId
                                data.postalCode = postalCode
                                cityList.add(data)
                            }
                        }
                    }
                }
                if (cityList.size == 1) {
                    val data = cityList[0]
                    mSelectedCityData = data
                    mBinding.phoneLabel.text = data.getFullAddress()
                    // Writes the postal code back and moves the cursor to its end, or to 0 when it
                    // is null.
                    mBinding.addressInput.setText(data.postalCode)
                    mBinding.addressInput.setSelection(
                        if (data.postalCode == null) 0 else data.postalCode!!.length
                    )
                } else if (cityList.size > 1) {
                    selectAddPopup = ListPopupWindow(context!!)
                    selectAddPopup.width = activity!!.windowManager
                        .defaultDisplay.width - dpToPx(15f).toInt() * 2
                    selectAddPopup.horizontalOffset = dpToPx(15f).toInt()
                    selectAddPopup.setOnItemClickListener { parent, view, position, id ->
                        val data = cityList[position]
                        mSelectedCityData = data
                        mBinding.phoneLabel.text = data.getFullAddress()
                        mBinding.addressInput.setText(data.postalCode)
                        mBinding.addressInput.setSelection(
                            if (data.postalCode == null) 0 else data.postalCode!!.length
                        )
                        selectAddPopup.dismiss()
                    }
                    selectAddPopup.anchorView = mBinding.citySelectView
                    val listDate = ArrayList<String?>()
                    for (data in cityList) {
                        listDate.add(data.getFullAddress())
                    }
                    selectAddPopup.setAdapter(ArrayAdapter(context!!, R.layout.simple_list_item,listDate))
                    if (!selectAddPopup.isShowing) selectAddPopup.show()
                }
            }
        })
    }

    /**
     * Only manual calls parse. A success with no data shows the format error, and non-empty name,
     * phone and address values replace the fields while empty ones leave them untouched.
     */
    fun parseString(input: String, manual: Boolean) {
        if (manual) {
            showLoadingView(R.string.loading)
            val liveData =
                BaseRequest.parseAddress(input).toLiveDataResult()
            liveData.observe(getFragment(), Observer { result ->
                CommonHelper.dismissLoading()
                if (result != null && result.isSuccess) {
                    if (result.data == null) {
                        toast(R.string.address_format_error)
                        return@Observer
                    }
                    val data =
                        result.data as AddressData
                    mParseId = data.parseId
                    if (data.name != null && data.name!!.isNotEmpty()) {
                        mBinding.emailInput.setText(data.name)
                    }
                    if (data.phone != null && data.phone!!.isNotEmpty()) {
                        mBinding.codeInput.setText(data.phone)
                    }
                    if (data.address != null && data.address!!.isNotEmpty()) {
                        mBinding.passwordInput.setText(data.address)
                    }
                    // A single complete division is applied at once. When the first of several is
                    // complete, CandidatesDialogFragment offers the choice. An incomplete first
                    // division leaves the region unchanged.
                    if (data.divisions!!.size > 0) {
                        if (data.divisions!!.size == 1 && data.divisions!![0].isComplete) {
                            choseAddress(getLocalDto2CityData(data.divisions!![0]))
                            // Replaces the full-address text that choseAddress just set with the
                            // division's own formatted text.
                            mBinding.phoneLabel.text = data.divisions!![0].formatAddress()
                        }else if (data.divisions!![0].isComplete) {
                        val dialog =
                            CandidatesDialogFragment()
                        dialog.setData(data).setChoseCallBack(object :
                                ViewCallback<AdministrativeDivision> {
                                override fun onViewCallback(data: AdministrativeDivision?) {
                                    choseAddress(getLocalDto2CityData(data!!))
                                }
                            })
                        dialog.showAsDialog(activity)
                    }
                    }
                }
            })
        }
    }

    /**
     * Builds the region from a receiver record, including coordinates and detail for buildForm's
     * match check. The record's country fields map to the region's district.
     */
    private fun receiver2CityData(receiverAddress: ReceiverAddress) {
        mSelectedCityData =
            Address2()
        mSelectedCityData!!.cityId = receiverAddress.cityId
        mSelectedCityData!!.city = receiverAddress.city
        mSelectedCityData!!.district = receiverAddress.country
        mSelectedCityData!!.districtId = receiverAddress.countryId
        mSelectedCityData!!.province = receiverAddress.province
        mSelectedCityData!!.provinceId = receiverAddress.provinceId
        mSelectedCityData!!.longitude = receiverAddress.longitude
        mSelectedCityData!!.latitude = receiverAddress.latitude
        mSelectedCityData!!.detailAddress = receiverAddress.receiverAddressDetail
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun refreshPopupWindowData(senderList:List<SenderAddress>? = null,receiverList:List<ReceiverAddress>? = null, currentStr: String, popupWindow: ListPopupWindow) {
        run {
            val dataList = ArrayList<Any>()
            if (mStep==SENDER_TYPE&&senderList!= null && senderList.isNotEmpty()) {
                dataList.addAll(senderList)
            }
            if (mStep==RECIPIENT_TYPE&&receiverList!= null && receiverList.isNotEmpty()) {
                dataList.addAll(receiverList)
            }
            if (dataList.isNotEmpty()) {
                // realList is rebuilt only when the server returned entries. When there are none,
                // the list closes and the old realList stays behind it.
                realList.clear()
                for (any in dataList) {
                    var stringBuilder: CharSequence? = ""
                    if (any is ReceiverAddress) {
                        stringBuilder = any.toDisplayText()
                    }
                    if (any is SenderAddress) {
                        stringBuilder = any.summarize()
                    }
                    // The filter uses toDisplayText or summarize, while the ArrayAdapter renders
                    // each row from the object's toString into R.id.content.
                    if (!stringBuilder.isNullOrEmpty() && stringBuilder.contains(
                            currentStr
                        )
                    ) {
                        realList.add(any)
                    }


                }
                if (realList.size > 0) {
                    if (realList.size >= 4) {
                        popupWindow.height = dpToPx(120f).toInt()
                    }else{
                        popupWindow.height = ListPopupWindow.WRAP_CONTENT
                    }
                    popupWindow.setAdapter(
                        ArrayAdapter(
                            context!!,
                            R.layout.simple_list_item,
                            R.id.content,
                            realList
                        )
                    )
                    if (!popupWindow.isShowing) {
                        popupWindow.show()
                    }
                } else {
                    if (popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            }else {
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }
        }
    }


    /**
     * Detaches the shared watcher from all three inputs, drops their focus and hides the keyboard,
     * so setText calls that follow do not start a search. It does nothing once the fragment is
     * destroyed.
     */
    private fun resetView() {
        if (!isDestroyed()) {
            mBinding.passwordInput.removeTextChangedListener(textWatcher)
            mBinding.codeInput.removeTextChangedListener(textWatcher)
            mBinding.emailInput.removeTextChangedListener(textWatcher)
            mBinding.passwordInput.clearFocus()
            mBinding.codeInput.clearFocus()
            mBinding.emailInput.clearFocus()
            kit().strings.hideSoftInput(mBinding.passwordInput)
            kit().strings.hideSoftInput(mBinding.codeInput)
            kit().strings.hideSoftInput(mBinding.emailInput)
        }
    }
    /**
     * isVietnamUser takes the region directly. Everyone else sends the province, city and district
     * ids to getExpressAddress first, and the region is taken only when that call succeeds.
     */
    private fun selectAddress(cityData: Address2) {
        val app = BaseApplication.getInstance()
        if (app.isVietnamUser) {
            mSelectedCityData = cityData
            mBinding.phoneLabel.text = cityData.getFullAddress()
            mBinding.addressInput.setText(cityData.postalCode)
            mBinding.addressInput.setSelection(
                if (cityData.postalCode == null) 0 else cityData.postalCode!!.length
            )
        } else {
            val request = InterceptExpressAddressReq()
            if (cityData.provinceId != null) {
                request.info.addresseeprovid = cityData.provinceId!!
            }
            request.info.addresseecountyid = cityData.cityId
            request.info.addresseesubcountyid = cityData.districtId
            showLoadingView(R.string.loading)
            BaseRequest.getExpressAddress(request).toLiveDataResult().observe(getFragment(),
                Observer { result ->
                    CommonHelper.dismissLoading()
                    if (result != null && result.isSuccess) {
                        if (result.data != null) {
                            val response = result.data as InterceptExpressOrderResp?
                            if (response!!.actionState != "01") {
                                AlertDialog.Builder(context).setMessage(
                                    (result.data as InterceptExpressOrderResp?)!!.msg
                                )
                                    .setPositiveButton(
                                        R.string.confirm
                                    ) { dialog, which -> }
                                    .show()
                                return@Observer
                            }
                        }
                        mSelectedCityData = cityData
                        mBinding.phoneLabel.text = cityData.getFullAddress()
                        mBinding.addressInput.setText(cityData.postalCode)
                        mBinding.addressInput.setSelection(
                            if (cityData.postalCode == null) 0 else cityData.postalCode!!.length
                        )
                    } else {
                        if (result != null) {
                            // A failed call shows its message and keeps the previous region.
                            toast(result.message)
                        }
                    }
                })
        }
    }

    /**
     * Rebuilds the region from a sender record without coordinates or detail, so buildForm's
     * sender path never compares them.
     */
    private fun sender2CityData(senderAddress: SenderAddress) {
        mSelectedCityData =
            Address2()
        mSelectedCityData!!.cityId = senderAddress.cityId
        mSelectedCityData!!.city = senderAddress.city
        mSelectedCityData!!.district = senderAddress.country
        mSelectedCityData!!.districtId = senderAddress.countryId
        mSelectedCityData!!.province = senderAddress.province
        mSelectedCityData!!.provinceId = senderAddress.provinceId
    }

    /**
     * Lets the parent make the next sender submit add a record instead of updating.
     */
    fun clearId() {
        mId = null
    }

    /**
     * Clears the images only for isCambodiaUser and only for pickers already attached to this
     * fragment.
     */
    fun clearImage(){
        if (BaseApplication.getInstance().isCambodiaUser){
            if (multiImageFrontDoor.isAdded){
                multiImageFrontDoor.clear()
            }
            if (multiImageHouseNumber.isAdded){
                multiImageHouseNumber.clear()
            }
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStepCreateAddressBinding {
      // attachToParent is false, so the framework adds the returned root itself.
      return  FragmentStepCreateAddressBinding.inflate(inflater, container, false)
    }

    /**
     * Main-thread handler that holds the debounced search. onDestroyView and onDestroy both empty
     * it.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Latest trimmed text from the focused search field. The focus listeners reset it, and the
     * search result filtering reads it.
     */
    private var currentStr = ""


    companion object {
        /**
         * The first three values are for viewType and the last two for mStep. NAME_TYPE and
         * RECIPIENT_TYPE are both 2 but are compared only with their own field.
         */
        const val ADDRESS_TYPE = 3
        const val NAME_TYPE = 2
        const val PHONE_NUMBER_TYPE = 1
        const val RECIPIENT_TYPE = 2
        const val SENDER_TYPE = 1
        private const val KEY_TYPE = "Step"
        /**
         * Creates the fragment with its step already set, which initView depends on.
         */
        fun getInstance(type: Int): StepCreateAddressFragment {
            return StepCreateAddressFragment().setStep(type)
        }
    }
    /**
     * Sets the step and returns this for chaining. A change after initView does not redo the
     * layout work that depends on the step.
     */
    fun setStep(
        step: Int
    ): StepCreateAddressFragment {
        this.mStep = step
        return this
    }
}
