/*
 * Shows a form that creates or edits a sender, receiver or return address, chosen by an integer
 * type from the arguments and matched against AppPrefs.modePrimary, modeSecondary and
 * modeTertiary. initView shapes the layout from BaseApplication feature switches, fills the fields
 * from the object given to setAddressData, and wires region pickers, the map, contacts, postcode
 * search and server-side text parsing. choseAddress and loadCities store the chosen region in
 * mSelectedCityData, which the save step copies into the model. Saving validates the form, writes
 * it into a model, sends an add or update request and, on success, calls the ADD or EDIT view
 * callback and closes. The chained setters must run before initView, which reads what they set.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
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
import app.model.ReceiverAddress
import app.model.Region
import app.model.ReturnAddress
import app.model.SenderAddress
import app.model.Tracker
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeFragment
import com.ixvoro.android.southeast.core.view.fragment.image.MultiImageFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapChoseFragment
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.isAllFieldsValid
import app.ui.binding.CheckRowBinding
import com.ixvoro.android.southeast.core.databinding.FragmentCreateAddressBinding
import dialog.AddressSelectDialog
import app.view.event.BestFragment
import app.logistics.ImageInfo
import R.AddressData
import R.AdministrativeDivision
import app.bank.select.DialogHelper
import app.bank.select.SimpleTextWatcher
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The layout is reached through the view binding that BaseBindingFragment exposes as mBinding.
 * Most of the behaviour is wired once in initView, and the three address kinds share the same
 * widgets, which are shown, hidden or relabelled per type.
 */
class CreateAddressFragment : BaseBindingFragment<FragmentCreateAddressBinding>() {

    /**
     * Set through setShow. It picks the title in onCreate, controls the first menu item when
     * address photos are enabled, and, together with that switch, makes onDestroy post true to
     * UserSession.loginStateLiveData.
     */
    private var isShow = false

    /**
     * Parse id of the last accepted address-parse result. The save step copies it into the model
     * with setParseId, so it stays null when nothing was parsed.
     */
    private var mParserId: String? = null

    /**
     * Set to 1 by checkIdCard and to 2 by checkPassport, in step with the licence type label.
     */
    private var mLicenceType = 1
    /**
     * Map selection read by the map button and by the save step. Its coordinates are reused only
     * while the trimmed detail text still equals its trimmed detailAddress.
     */
    var mChoseData: Address2? = null
    /**
     * Content of the licence-type popup, inflated in initView. Its two checkboxes behave as a pair
     * in which at most one is checked.
     */
    private lateinit var popupView: CheckRowBinding

    /**
     * Popup for switching between ID card and passport rules. Its dismiss listener puts the window
     * alpha back to 1 through changeAlpha.
     */
    private val mPopuWindow = PopupWindow()

    /**
     * Child photo fragments for the front door and the house number, attached to frontDoorImages
     * and houseNumberImages. Each is limited to one image, and its postion, "1" or "0", is sent
     * back as the image type on save.
     */
    private var multiImageFrontDoor = MultiImageFragment()
    private var multiImageHouseNumber = MultiImageFragment()

    /**
     * Division chosen in the parse dialog. setDialogView sets it to the first division only when
     * that division is matched, and the confirm button turns it into the region through
     * choseAddress.
     */
    var mSelectedLocalDto: AdministrativeDivision? = null
    /**
     * Region currently chosen, or null until one is picked or loaded from the edited object. When
     * address photos are on or postcode lookup is off, saving needs it non-null with a provinceId.
     */
    private var mSelectedCityData: Address2? = null
    /**
     * Street part of the address on its own. In address-input mode the detail field shows this
     * text plus the separator and region, so the save step reads this field instead of the widget
     * text.
     */
    private var mAddressDetail = ""
    private var candidatesDialogFragment: CandidatesDialogFragment? = null

    /**
     * Object being edited. Null means create mode, which changes the titles, the prefill and
     * whether add or update requests are sent.
     */
    private var mData: Any? = null
    /**
     * Address kind from the arguments. It stays -1 when there are no arguments, and then none of
     * the type branches in initView or the save step match.
     */
    private var mType = -1
    /**
     * Menu captured in onCreateOptionsMenu. showMenu does nothing while it is still null.
     */
    private var mMenu: Menu? = null
    private var isFirstCreate: Boolean = false

    /**
     * Created anew each time a postcode matches more than one city in loadCities.
     */
    lateinit var selectAddPopup: ListPopupWindow

    /**
     * Dialog that shows a parse result. While it is showing, a new result is bound into the same
     * dialogView instead of opening a second dialog.
     */
    private var mDialog: Dialog? = null
    private lateinit var dialogView: View


    /**
     * When true, initView checks the default checkbox, so the first address a user creates starts
     * out as the default. Returns this for chaining.
     */
    fun setFirstCreate(firstCreate: Boolean): CreateAddressFragment {
        isFirstCreate = firstCreate
        return this
    }

    /**
     * Registers the callback under ADD. After a successful add request it receives true.
     */
    fun addCreateCallBack(callback: BestFragment.ViewCallback<Boolean>): CreateAddressFragment {
        addViewCallback(ADD, callback)
        return this
    }

    /**
     * Registers the callback under EDIT. After a successful update it receives the edited model
     * object itself.
     */
    fun addEditCallBack(callback: BestFragment.ViewCallback<Any>): CreateAddressFragment {
        addViewCallback(EDIT, callback)
        return this
    }

    /**
     * Reads the window attributes, changes alpha and assigns them back so the window applies the
     * new value. 1f is full opacity.
     */
    private fun changeAlpha(alpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    /**
     * attachToParent is false, so container only supplies layout parameters and the fragment
     * framework attaches the view.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateAddressBinding {
        return FragmentCreateAddressBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the whole screen in order: feature-switch visibility, input limits, the type read from
     * arguments, type-dependent sections, the map button, the licence popup, the prefill or create
     * setup, then the pickers, postcode handling and the save pipeline. The type must be read
     * before the licence and default sections are set up, because both depend on it.
     */
    @SuppressLint("CheckResult", "UseRequireInsteadOfGet")
    override fun initView() {
        val app = BaseApplication.getInstance()
        // Without address input the text-parsing area is hidden. With it, the city row is hidden
        // and the detail field is locked, so the street and region can only be entered through
        // AddressInputFragment.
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
                // The input fragment starts from the current street and type. Its saveCallback
                // stores the street in mAddressDetail, shows street, separator and full region in
                // the detail field, and records the region with choseAddress.
                val inputFragment = AddressInputFragment.getInstance(mAddressDetail, mType)
                inputFragment.saveCallback = { address, cityData ->
                    mAddressDetail = address
                    mBinding.createAddressDetailEt.setText(
                        """$address${DeliveryNavigator.separator}${cityData.getFullAddress()}"""
                    )
                    choseAddress(cityData)
                }
                inputFragment.show(requireActivity())
            }
        }
        if (BaseApplication.getInstance().useAddressPhotos()) {
            // The menu item is updated 500 ms later, which gives the options menu time to be
            // created. If mMenu is still null then, nothing changes.
            runOnUiThread({ showMenu(isShow) }, 500L)
        }
        // Caps the parse text at 1000 characters and the detail text at 255, each with its own
        // message string.
        CommonHelper.limitInputLength(mBinding.createAddressAiSearchEt, 1000, R.string.aiSearchTooLong)
        CommonHelper.limitInputLength(mBinding.createAddressDetailEt, 255, R.string.addressTooLong)

        // When editing an existing address, the parsing area is hidden in every mode.
        if (mData != null) {
            mBinding.createAddressAiLayout.visibility = View.GONE
        }
        // Phone length is capped at the repository's maxLength value.
        mBinding.createAddressPhoneEt.filters =
            arrayOf(InputFilter.LengthFilter(BaseApplication.getInstance().repository.maxLength))


        mBinding.createAddressAiSearchEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding.createAddressAiSearchEt.setHint(R.string.aiSearchFocusHint)
            } else {
                mBinding.createAddressAiSearchEt.hint = getString(R.string.aiSearchHint)
            }
        }
        // Postcode-city mode only reveals the postcode row. Postcode-lookup mode also hides the
        // city row, because there the postcode search fills the detail text and the save step
        // skips the region fields.
        if (BaseApplication.getInstance().usePostcodeCities()) {
            mBinding.createAddressPostcodeLayout.visibility = View.VISIBLE
        }
        if (BaseApplication.getInstance().usePostcodeLookup()) {
            mBinding.createAddressPostcodeLayout.visibility = View.VISIBLE
            mBinding.createAddressCityLayout.visibility = View.GONE
        }

        if (BaseApplication.getInstance().useAddressPhotos()) {
            mBinding.createAddressPhotoTitle.visibility = View.VISIBLE
            mBinding.createAddressPhotoLayout.visibility = View.VISIBLE
            mBinding.createAddressMapBtn.visibility = View.VISIBLE
        }


        // setFirstCreate(true) pre-checks the default box. Users can still uncheck it before
        // saving.
        if (isFirstCreate) {
            mBinding.createAddressDefaultCb.isChecked = true
        }


        // getInstance stores the type under KEY_TYPE. -1 is the fallback when the key is missing.
        if (arguments != null) {
            mType = requireArguments().getInt(KEY_TYPE, -1)
        }

        //收件地址隐藏证件编号
        if (mType == AppPrefs.modeSecondary) {
            mBinding.createAddressLicenceLayout.visibility = View.GONE
        } else {
            mBinding.createAddressLicenceLayout.visibility = View.VISIBLE
            checkIdCard()
        }
        // Only the primary type offers the default checkbox. It is read on save and, for senders,
        // decides whether the home screen's default sender is refreshed.
        if (mType == AppPrefs.modePrimary) {
            mBinding.createAddressDefaultLayout.visibility = View.VISIBLE
        } else {
            mBinding.createAddressDefaultLayout.visibility = View.GONE
        }
        // throttleFirst lets one click through and then ignores further clicks for 500 ms, so a
        // double tap sends one parse request.
        RxView.clicks(mBinding.createAddressParseBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            parseString(mBinding.createAddressAiSearchEt.text.toString(), true)
        }
        RxView.clicks(mBinding.createAddressMapBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            // Works out what the map opens with. An empty detail field opens it with no address
            // and no coordinates. Otherwise, stored coordinates of the edited object are passed
            // only if the trimmed text still equals its stored detail, and a matching map
            // selection in mChoseData is checked last, so its coordinates take precedence.
            var latitude: Double? = null
            var longitude: Double? = null
            var detailAddress: String? = mBinding.createAddressDetailEt.text.toString().trim()
            if (!CommonHelper.isLengthBelow(mBinding.createAddressDetailEt, 1)) {
                if (mType == AppPrefs.modePrimary) {//寄件
                    if (mData != null) {
                        // In edit mode mData must be the sender model here, or the cast throws.
                        // Edit and create send different tracking events.
                        val senderAddress = mData as SenderAddress
                        if (mBinding.createAddressDetailEt.text.toString()
                                .trim() == (senderAddress.getSenderAddressDetail()
                                ?.let { it.trim() })
                        ) {
                            latitude = senderAddress.getLatitude()
                            longitude = senderAddress.getLongitude()
                        }
                        BaseApplication.getInstance()
                            .trackEvent("我的_我的地址库_修改寄件地址_打开地图")
                    } else {
                        BaseApplication.getInstance()
                            .trackEvent("我的_我的地址库_新建寄件地址_打开地图")
                    }
                }
                if (mType == AppPrefs.modeSecondary) { //收件
                    if (mData != null) {
                        val receiverAddress = mData as ReceiverAddress
                        if (mBinding.createAddressDetailEt.text.toString()
                                .trim() == receiverAddress.getReceiverAddressDetail()
                                ?.let { it.trim() }
                        ) {
                            latitude = receiverAddress.getLatitude()
                            longitude = receiverAddress.getLongitude()
                        }
                        BaseApplication.getInstance()
                            .trackEvent("我的_我的地址库_修改收件地址_打开地图")
                    } else {
                        BaseApplication.getInstance()
                            .trackEvent("我的_我的地址库_新建收件地址_打开地图")
                    }
                }
                // 选择过但未修改过输入框
                if (mChoseData != null) {
                    if (mBinding.createAddressDetailEt.text.toString().trim() == mChoseData!!.detailAddress
                            ?.let { it.trim() }
                    ) {
                        latitude = mChoseData!!.latitude
                        longitude = mChoseData!!.longitude
                    }
                }
            } else {
                detailAddress = null
            }
            // The title is the sender location for the primary type and the receiver location for
            // every other type. MapChoseCallback receives the fragment so the picked result can be
            // handed back to it.
            MapChoseFragment()
                .setParam(latitude, longitude, detailAddress)
                .setTitleId(if (mType == AppPrefs.modePrimary) R.string.senderLocation else R.string.receiverLocation)
                .addMapCallBack(MapChoseCallback(this))
                .show(activity)
        }
        // Builds the licence-type popup. Tapping a label checks its box, and checking one box
        // unchecks the other, so the pair acts like radio buttons.
        popupView = CheckRowBinding.inflate(LayoutInflater.from(context), null, false)
        popupView.titleView.setOnClickListener {
            popupView.checkBoxOne.isChecked = true
        }
        popupView.subtitleView.setOnClickListener {
            popupView.checkBoxTwo.isChecked = true
        }
        popupView.checkBoxOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                popupView.checkBoxTwo.isChecked = false
            }
        }
        popupView.checkBoxTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                popupView.checkBoxOne.isChecked = false
            }
        }
        // Applies the choice: the first box selects ID-card rules, otherwise passport rules. The
        // licence field is cleared in both cases, because text typed under one set of rules may
        // not suit the other.
        popupView.actionButton.setOnClickListener {
            if (popupView.checkBoxOne.isChecked) {
                checkIdCard()
                mBinding.createAddressLicenceEt.setText("")
            } else {
                checkPassport()
                mBinding.createAddressLicenceEt.setText("")
            }
            mPopuWindow.dismiss()
        }
        popupView.iconView.setOnClickListener {
            mPopuWindow.dismiss()
        }
        // Full-width, content-high and focusable, so it takes input while open. Whatever way it
        // closes, the dismiss listener resets the window alpha.
        mPopuWindow.contentView = popupView.root
        mPopuWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopuWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopuWindow.isFocusable = true
        mPopuWindow.setBackgroundDrawable(ColorDrawable())
        mPopuWindow.animationStyle = R.style.popupAnimation
        mPopuWindow.setOnDismissListener { changeAlpha(1f) }
        // Edit-mode prefill. The region of the stored object is copied into a fresh Address2, so
        // the city pickers start from it and the save step can write it back unchanged when
        // nothing new is picked.
        if (mData != null) {
            if (mType == AppPrefs.modePrimary) {
                setTitle(getString(R.string.editAddress))
                mBinding.createAddressInfoTitle.text = getString(R.string.senderInfo)
                val senderAddress = mData as SenderAddress
                mSelectedCityData = Address2()
                // The sender branch falls back to an empty string for missing names. The receiver
                // and return branches assign the getter results directly.
                mSelectedCityData!!.city = senderAddress.getCity() ?: ""
                mSelectedCityData!!.cityId = senderAddress.getCityId()
                mSelectedCityData!!.district = senderAddress.getCountry() ?: ""
                mSelectedCityData!!.districtId = senderAddress.getCountryId()

                mSelectedCityData!!.province = senderAddress.getProvince() ?: ""
                mSelectedCityData!!.provinceId = senderAddress.getProvinceId()

                mBinding.createAddressNameEt.setText(senderAddress.getSenderName())
                mBinding.createAddressPhoneEt.setText(senderAddress.getSenderPhone())
                mBinding.createAddressCityTv.text = senderAddress.formatAddress()
                mAddressDetail = senderAddress.getSenderAddressDetail() ?: ""

                // Shows the same street, separator and region text that AddressInputFragment
                // writes, while mAddressDetail keeps only the street.
                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${DeliveryNavigator.separator}${senderAddress.formatAddress()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressDefaultCb.isChecked = senderAddress.isDefault()
                mBinding.createAddressPostcodeEt.setText(senderAddress.getZipCode())
                // Sorts stored images by type: "1" goes to the front-door fragment and "0" to the
                // house-number fragment. Each URL is added to the list, and the uuid is
                // overwritten, so with several images of one type the last uuid is kept.
                if (senderAddress.getImaList() != null && !senderAddress.getImaList().isNullOrEmpty()) {
                    for (i in senderAddress.getImaList().indices) {
                        val imageStr = senderAddress.getImaList()[i]
                        if ("1" == imageStr.getImageType()) {
                            imageStr.getUrl()?.let { multiImageFrontDoor.imageFiles.add(it) }
                            multiImageFrontDoor.uuid = imageStr.getUuid()
                        }
                        if ("0" == imageStr.getImageType()) {
                            imageStr.getUrl()?.let { multiImageHouseNumber.imageFiles.add(it) }
                            multiImageHouseNumber.uuid = imageStr.getUuid()
                        }
                    }
                }

                // Sender photo fragments use type "V0" and receiver ones "V1". Each is limited to
                // one image, and postion matches the image type used above.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                multiImageFrontDoor.maxSize = 1
                multiImageFrontDoor.postion = "1"
                multiImageFrontDoor.type = "V0"
                childFragmentManager.beginTransaction()
                    .replace(R.id.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.maxSize = 1
                multiImageHouseNumber.postion = "0"
                multiImageHouseNumber.type = "V0"
                childFragmentManager.beginTransaction()
                    .replace(R.id.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
                // Set after checkIdCard has applied the ID-card length filter to this field.
                mBinding.createAddressLicenceEt.setText(senderAddress.getLicenceNumber())
            } else if (mType == AppPrefs.modeSecondary) {
                setTitle(getString(R.string.editAddress))
                mBinding.createAddressInfoTitle.text = getString(R.string.receiverInfo)
                val receiverAddress = mData as ReceiverAddress
                mSelectedCityData = Address2()
                mSelectedCityData!!.city = receiverAddress.getCity()
                mSelectedCityData!!.cityId = receiverAddress.getCityId()
                mSelectedCityData!!.district = receiverAddress.getCountry()
                mSelectedCityData!!.districtId = receiverAddress.getCountryId()

                mSelectedCityData!!.province = receiverAddress.getProvince()
                mSelectedCityData!!.provinceId = receiverAddress.getProvinceId()

                mBinding.createAddressNameEt.setText(receiverAddress.getReceiverName())
                mBinding.createAddressPhoneEt.setText(receiverAddress.getReceiverPhone())
                mBinding.createAddressCityTv.text = receiverAddress.formatAddress()
                mAddressDetail = receiverAddress.getReceiverAddressDetail() ?: ""


                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${DeliveryNavigator.separator}${receiverAddress.formatAddress()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressPostcodeEt.setText(receiverAddress.getZipCode())
                if (receiverAddress.getImgList() != null && !receiverAddress.getImgList().isNullOrEmpty()) {
                    for (i in receiverAddress.getImgList().indices) {
                        val imageStr = receiverAddress.getImgList()[i]
                        if ("1" == imageStr.getImageType()) {
                            imageStr.getUrl()?.let { multiImageFrontDoor.imageFiles.add(it) }
                            multiImageFrontDoor.uuid = imageStr.getUuid()
                        }
                        if ("0" == imageStr.getImageType()) {
                            imageStr.getUrl()?.let { multiImageHouseNumber.imageFiles.add(it) }
                            multiImageHouseNumber.uuid = imageStr.getUuid()
                        }
                    }
                }

                multiImageFrontDoor.maxSize = 1
                multiImageFrontDoor.postion = "1"
                multiImageFrontDoor.type = "V1"
                childFragmentManager.beginTransaction()
                    .replace(R.id.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.maxSize = 1
                multiImageHouseNumber.postion = "0"
                multiImageHouseNumber.type = "V1"
                childFragmentManager.beginTransaction()
                    .replace(R.id.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.modeTertiary) {
                // The return-address prefill has no photos, no licence value and no info title.
                setTitle(getString(R.string.editAddress))
                val receiverAddress = mData as ReturnAddress
                mSelectedCityData = Address2()
                mSelectedCityData!!.city = receiverAddress.getCity()
                mSelectedCityData!!.cityId = receiverAddress.getCityId()

                mSelectedCityData!!.district = receiverAddress.getCountry()
                mSelectedCityData!!.districtId = receiverAddress.getCountryId()

                mSelectedCityData!!.province = receiverAddress.getProvince()
                mSelectedCityData!!.provinceId = receiverAddress.getProvinceId()
                mBinding.createAddressNameEt.setText(receiverAddress.getReturnName())
                mBinding.createAddressPhoneEt.setText(receiverAddress.getReturnPhone())
                mBinding.createAddressCityTv.text = receiverAddress.formatAddress()
                mAddressDetail = receiverAddress.getReturnAddressDetail() ?: ""

                if (app.useAddressInput()) {
                    mBinding.createAddressDetailEt.setText("""${mAddressDetail}${DeliveryNavigator.separator}${receiverAddress.formatAddress()}""")
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.createAddressPostcodeEt.setText(receiverAddress.getZipCode())
            }
        } else {
            // Create mode attaches empty photo fragments for senders and receivers. The return
            // type gets none, so its save path sends no images.
            if (mType == AppPrefs.modePrimary) {
                setTitle(getString(R.string.newSenderAddress))
                mBinding.createAddressInfoTitle.text = getString(R.string.senderInfo)
                multiImageFrontDoor.maxSize = 1
                multiImageFrontDoor.postion = "1"
                multiImageFrontDoor.type = "V0"
                childFragmentManager.beginTransaction()
                    .replace(R.id.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.maxSize = 1
                multiImageHouseNumber.postion = "0"
                multiImageHouseNumber.type = "V0"
                childFragmentManager.beginTransaction()
                    .replace(R.id.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.modeSecondary) {
                setTitle(getString(R.string.newReceiverAddress))
                mBinding.createAddressInfoTitle.text = getString(R.string.receiverInfo)
                multiImageFrontDoor.maxSize = 1
                multiImageFrontDoor.postion = "1"
                multiImageFrontDoor.type = "V1"
                childFragmentManager.beginTransaction()
                    .replace(R.id.frontDoorImages, multiImageFrontDoor).commitAllowingStateLoss()
                multiImageHouseNumber.maxSize = 1
                multiImageHouseNumber.postion = "0"
                multiImageHouseNumber.type = "V1"
                childFragmentManager.beginTransaction()
                    .replace(R.id.houseNumberImages, multiImageHouseNumber).commitAllowingStateLoss()
            } else if (mType == AppPrefs.modeTertiary) {
                setTitle(getString(R.string.newReturnAddress))
            }
        }

        // Both pickers start from the current selection. In address-input mode the level picker's
        // result goes straight to choseAddress; otherwise CityFragment reports through
        // ChoseAddressCallback.
        addSubscribe(RxView.clicks(mBinding.createAddressCityLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            if (BaseApplication.getInstance().useAddressInput()) {
                CityLevelFragment().setCurrentCityData(mSelectedCityData)
                    .setCityCallback { choseAddress(it!!) }
                    .showAsDialog(activity)
            } else {
                CityFragment().setCurrentCityData(mSelectedCityData)
                    .setCityCallback(ChoseAddressCallback(this))
                    .showAsDialog(activity)
            }
        })



        // The parse button starts disabled and is enabled only while the parse text is non-empty.
        // The clear button empties the text, which disables it again.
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


        // Runs when the postcode field loses focus. Lookup mode asks the server for districts:
        // several results open AddressSelectDialog, one fills the detail field directly, and an
        // empty list, failure or null response changes nothing.
        mBinding.createAddressPostcodeEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (BaseApplication.getInstance().usePostcodeLookup()) {
                    BaseRequest
                        .queryPostcode(mBinding.createAddressPostcodeEt.text.toString().trim()).toLiveData()
                        .observe(getFragment(), { response ->
                            CommonHelper.dismissLoading()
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
                                                        t2.getRoadDistrict() ?: ""
                                                    )
                                                }
                                                mShopSearch.show()
                                            } else {
                                                mBinding.createAddressDetailEt.setText(
                                                    (response.getData() as List<DistrictInfo>)[0].getRoadDistrict()
                                                        ?: ""
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        })
                }

                if (BaseApplication.getInstance().usePostcodeCities()) {
                    // Postcode-city mode searches cities only for a trimmed postcode of exactly
                    // five characters. For example, "10110" triggers loadCities, while "1011" does
                    // not.
                    if (mBinding.createAddressPostcodeEt.text.toString().trim().length == 5) {
                        loadCities(
                            mBinding.createAddressPostcodeEt.text.toString().trim()
                        )
                    }

                }
            }
        }

        // Validation runs in order, and the first failing check shows its toast and drops the
        // click. The region is required when photos are on or lookup is off; for example, lookup
        // on and photos off skips it. The street is required, read from mAddressDetail or the
        // field depending on address-input mode.
        addSubscribe(RxView.clicks(mBinding.createAddressSaveBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).filter {
            if (CommonHelper.isLengthBelow(mBinding.createAddressNameEt, 1)) {
                toast(getString(R.string.nameRequired))
                false
            } else if (CommonHelper.isLengthBelow(mBinding.createAddressPhoneEt, 1)) {
                toast(getString(R.string.phoneRequired))
                false
            } else if (!CommonHelper.isPhone(mBinding.createAddressPhoneEt.text.toString())) {
                toast(getString(R.string.phoneInvalid))
                false
            } else if (BaseApplication.getInstance().usePostcodeCities() && !Regex("^[0-9]{5,6}$").matches(
                    mBinding.createAddressPostcodeEt.text.toString()
                )
            ) {
                toast(R.string.postcodeInvalid)
                false
            } else if ((BaseApplication.getInstance()
                    .useAddressPhotos() || !BaseApplication.getInstance().usePostcodeLookup()) && (mSelectedCityData == null || mSelectedCityData!!.provinceId == null)
            ) {
                toast(getString(R.string.cityRequired))
                false
            } else if (BaseApplication.getInstance().useAddressInput() && TextUtils.isEmpty(mAddressDetail)) {
                toast(getString(R.string.addressRequired))
                false
            } else if (!BaseApplication.getInstance().useAddressInput()
                && CommonHelper.isLengthBelow(mBinding.createAddressDetailEt, 1)
            ) {
                toast(getString(R.string.addressRequired))
                false
            } else {
                // The licence is checked only when its row is visible, and a blank value is
                // accepted. A 13-character value fails under postcode cities (12 or 14 allowed).
                // Under address input, anything other than 12 characters fails.
                if (mBinding.createAddressLicenceLayout.visibility == View.VISIBLE) {
                    val legalNumber = mBinding.createAddressLicenceEt.text.toString()
                    if (legalNumber.isNotBlank()) {
                        if (BaseApplication.getInstance()
                                .usePostcodeCities() && legalNumber.length != 12 && legalNumber.length != 14
                        ) {
                            toast(getString(R.string.licenceLengthInvalid))
                            false
                        } else {
                            if (BaseApplication.getInstance().useAddressInput() && legalNumber.length != 12) {
                                toast(getString(R.string.licenceNumberInvalid))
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
        }.subscribe(
            {
                try {
                // Every save edits the loaded object in place, or a new one in create mode. mData
                // must therefore be a SenderAddress, ReceiverAddress or ReturnAddress to match mType, or the
                // cast throws. After a successful save the EDIT callback receives that same
                // object.
                if (mType == AppPrefs.modePrimary) {
                    val sender = if (mData != null) mData as SenderAddress else SenderAddress()
                    // With photos on, coordinates are cleared when the edited detail text differs
                    // from the stored one. They are restored further down if a map selection still
                    // matches the text.
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mBinding.createAddressDetailEt.text.toString().trim()
                            != sender.getSenderAddressDetail()?.let { detail -> detail.trim() }
                        ) {
                            sender.setLongitude(null)
                            sender.setLatitude(null)
                        }
                    }
                    sender.setParseId(mParserId)
                    sender.setSenderName(mBinding.createAddressNameEt.text.toString())
                    sender.setSenderPhone(mBinding.createAddressPhoneEt.text.toString())
                    sender.setZipCode(mBinding.createAddressPostcodeEt.text.toString())
                    // Region fields are copied unless lookup mode is on. The filter has already
                    // required a non-null region with a provinceId in this case, which the
                    // non-null assertions rely on.
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        sender.setCity(mSelectedCityData!!.city)
                        sender.setCityId(mSelectedCityData!!.cityId)
                        sender.setCountry(mSelectedCityData!!.district)
                        sender.setCountryId(mSelectedCityData!!.districtId)
                        sender.setProvince(mSelectedCityData!!.province)
                        sender.setProvinceId(mSelectedCityData?.provinceId!!)
                    }
                    sender.setSenderAddressDetail(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    sender.setLicenceNumber(mBinding.createAddressLicenceEt.text.toString())
                    sender.setDefault(mBinding.createAddressDefaultCb.isChecked)
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mChoseData != null) {
                            if (mBinding.createAddressDetailEt.text.toString().trim()
                                == mChoseData?.detailAddress?.let { detail -> detail.trim() }
                            ) {
                                sender.setLatitude(mChoseData?.latitude)
                                sender.setLongitude(mChoseData?.longitude)
                            }
                        }
                        // Sends one ImageInfo per photo fragment that has a uuid. The URL is the
                        // fragment's first file when present, and the image type is its postion.
                        val images = ArrayList<ImageInfo>()
                        val frontDoorUuid = multiImageFrontDoor.uuid
                        if (frontDoorUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(frontDoorUuid)
                            image.setImageType(multiImageFrontDoor.postion)
                            if (multiImageFrontDoor.imageFiles.size > 0) {
                                image.setUrl(multiImageFrontDoor.imageFiles[0])
                            }
                            images.add(image)
                        }
                        val houseNumberUuid = multiImageHouseNumber.uuid
                        if (houseNumberUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(houseNumberUuid)
                            image.setImageType(multiImageHouseNumber.postion)
                            if (multiImageHouseNumber.imageFiles.size > 0) {
                                image.setUrl(multiImageHouseNumber.imageFiles[0])
                            }
                            images.add(image)
                        }
                        sender.setImaList(images)
                        sender.setLicenceNumber(mBinding.createAddressLicenceEt.text.toString())
                    }
                    // A null mData chooses add over update. On success, a default sender is pushed
                    // to HomeFragment.defaultSenderLiveData, the callback and toast run, and the
                    // screen closes after 500 ms. On failure the loading view is dismissed and the
                    // form stays open.
                    showLoadingView(getString(R.string.loading))
                    if (mData != null) {
                        BaseRequest.updateSender(sender).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    if (sender.isDefault()) {
                                        HomeFragment.defaultSenderLiveData.value = Tracker(sender)
                                    }
                                    onViewCallback(EDIT, sender)
                                    toast(R.string.senderUpdated)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addSender(sender).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    if (sender.isDefault()) {
                                        HomeFragment.defaultSenderLiveData.value = Tracker(sender)
                                    }
                                    onViewCallback(ADD, true)
                                    toast(R.string.senderAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                } else if (mType == AppPrefs.modeSecondary) {
                    val receiver = if (mData != null) mData as ReceiverAddress else ReceiverAddress()
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mBinding.createAddressDetailEt.text.toString().trim()
                            != receiver.getReceiverAddressDetail()?.let { detail -> detail.trim() }
                        ) {
                            receiver.setLongitude(null)
                            receiver.setLatitude(null)
                        }
                    }
                    receiver.setParseId(mParserId)
                    receiver.setReceiverName(mBinding.createAddressNameEt.text.toString())
                    receiver.setReceiverPhone(mBinding.createAddressPhoneEt.text.toString())
                    receiver.setZipCode(mBinding.createAddressPostcodeEt.text.toString())
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        receiver.setCity(mSelectedCityData!!.city)
                        receiver.setCityId(mSelectedCityData!!.cityId)
                        receiver.setCountry(mSelectedCityData!!.district)
                        receiver.setCountryId(mSelectedCityData!!.districtId)
                        receiver.setProvince(mSelectedCityData!!.province)
                    }
                    // Unlike the sender branch, provinceId is set whenever a region exists, even
                    // in lookup mode, and skipped when none was chosen.
                    if (mSelectedCityData != null) {
                        receiver.setProvinceId(mSelectedCityData!!.provinceId!!)
                    }
                    receiver.setReceiverAddressDetail(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    if (BaseApplication.getInstance().useAddressPhotos()) {
                        if (mChoseData != null) {
                            if (mBinding.createAddressDetailEt.text.toString().trim()
                                == mChoseData?.detailAddress?.let { detail -> detail.trim() }
                            ) {
                                receiver.setLatitude(mChoseData?.latitude)
                                receiver.setLongitude(mChoseData?.longitude)
                            }
                        }
                        val images = ArrayList<ImageInfo>()
                        val frontDoorUuid = multiImageFrontDoor.uuid
                        if (frontDoorUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(frontDoorUuid)
                            image.setImageType(multiImageFrontDoor.postion)
                            if (multiImageFrontDoor.imageFiles.size > 0) {
                                image.setUrl(multiImageFrontDoor.imageFiles[0])
                            }
                            images.add(image)
                        }
                        val houseNumberUuid = multiImageHouseNumber.uuid
                        if (houseNumberUuid != null) {
                            val image = ImageInfo()
                            image.setUuid(houseNumberUuid)
                            image.setImageType(multiImageHouseNumber.postion)
                            if (multiImageHouseNumber.imageFiles.size > 0) {
                                image.setUrl(multiImageHouseNumber.imageFiles[0])
                            }
                            images.add(image)
                        }
                        receiver.setImgList(images)
                    }
                    showLoadingView(getString(R.string.loading))
                    if (mData != null) {
                        receiver.setUserId((mData as ReceiverAddress).getUserId())
                        BaseRequest.updateReceiver(receiver).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(EDIT, receiver)
                                    toast(R.string.receiverUpdated)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addReceiver(receiver).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(ADD, true)
                                    toast(R.string.receiverAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                } else if (mType == AppPrefs.modeTertiary) {
                    // Return addresses carry no coordinates or images. Only contact, postcode,
                    // region and detail are written.
                    val returnRecipient = if (mData != null) mData as ReturnAddress else ReturnAddress()
                    returnRecipient.setParseId(mParserId)
                    returnRecipient.setReturnName(mBinding.createAddressNameEt.text.toString())
                    returnRecipient.setReturnPhone(mBinding.createAddressPhoneEt.text.toString())
                    returnRecipient.setZipCode(mBinding.createAddressPostcodeEt.text.toString())
                    if (!BaseApplication.getInstance().usePostcodeLookup()) {
                        returnRecipient.setCity(mSelectedCityData!!.city)
                        returnRecipient.setCityId(mSelectedCityData!!.cityId)
                        returnRecipient.setCountry(mSelectedCityData!!.district)
                        returnRecipient.setCountryId(mSelectedCityData!!.districtId)
                        returnRecipient.setProvince(mSelectedCityData!!.province)
                    }
                    if (mSelectedCityData != null) {
                        returnRecipient.setProvinceId(mSelectedCityData!!.provinceId!!)
                    }
                    returnRecipient.setReturnAddressDetail(
                        if (BaseApplication.getInstance().useAddressInput()) mAddressDetail
                        else mBinding.createAddressDetailEt.text.toString()
                    )
                    showLoadingView(getString(R.string.loading))
                    if (mData != null) {
                        returnRecipient.setUserId((mData as ReturnAddress).getUserId())
                        BaseRequest.updateReturnRecipient(returnRecipient).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(EDIT, returnRecipient)
                                    toast(R.string.returnAddressUpdated)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    } else {
                        BaseRequest.addReturnRecipient(returnRecipient).toLiveData()
                            .observe(getFragment(), { response ->
                                CommonHelper.dismissLoading()
                                if (response != null && response.isSuccess()) {
                                    onViewCallback(ADD, true)
                                    toast(R.string.returnAddressAdded)
                                    runOnUiThread({ finish() }, 500L)
                                }
                            })
                    }
                }
                } catch (e: Exception) {
                    Log.e("CreateAddressFragment", "save failed", e)
                    toast(e.message ?: e.toString())
                }
            },
            {
            }
        ))

        // ContactPickCallback receives this fragment. The picked contact comes back through
        // onActivityResult under CONTACTS_PICK.
        mBinding.createAddressContactsBtn.setOnClickListener {
            contactsPermission(ContactPickCallback(this))
        }
    }

    /**
     * Stores the region, shows its full address, and replaces the postcode field with the region's
     * postalCode. This is why picking a region can overwrite a typed postcode.
     */
    fun choseAddress(address: Address2) {
        mSelectedCityData = address
        mBinding.createAddressCityTv.text = address.getFullAddress()
        mBinding.createAddressPostcodeEt.setText(mSelectedCityData!!.postalCode)
    }


    /**
     * Fetches the full region tree and collects every city whose zip codes contain postalCode. One
     * match is selected directly, several open a list popup anchored on the city row, and no match
     * or a null response leaves the selection as it was. Each match's province comes from the
     * enclosing region item.
     */
    private fun loadCities(postalCode: String?) {
        showDefaultLoadingView()
        BaseRequest.getRegions().toLiveData()
            .observe(getFragment(), { response ->
                CommonHelper.dismissLoading()
                if (response != null) {
                    val address2List = ArrayList<Address2>()
                    if (response.getData() != null) {
                        for (province in response.getData() as List<Region>) {
                            if (province.getItems() != null) {
                                for (city in province.getItems()!!) {
                                    if (city.getZipCodes() != null && city.getZipCodes()!!.contains(postalCode)) {
                                        val cityData = Address2()
                                        cityData.cityId = city.getAddressId()
                                        cityData.city = city.getName()
                                        cityData.province = province.getName()
                                        cityData.provinceId = province.getAddressId()
                                        cityData.postalCode = postalCode
                                        address2List.add(cityData)
                                    }
                                }

                            }
                        }
                        // setSelection puts the cursor at the end of the postcode, using 0 when
                        // the postcode is null.
                        if (address2List.size == 1) {
                            val singleCity = address2List[0]
                            mSelectedCityData = singleCity
                            mBinding.createAddressCityTv.text = singleCity.getFullAddress()
                            mBinding.createAddressPostcodeEt.setText(singleCity.postalCode)
                            mBinding.createAddressPostcodeEt.setSelection(
                                singleCity.postalCode?.length
                                    ?: 0
                            )
                        } else if (address2List.size > 1) {
                            selectAddPopup = ListPopupWindow(requireContext())
                            // The popup spans the display width minus 15 dp on each side and is
                            // shifted 15 dp right. If CommonHelper.dpToPx(15f) gives 45, a 1080-pixel display
                            // yields 990.
                            selectAddPopup.width =
                                requireActivity().windowManager.defaultDisplay.width - CommonHelper.dpToPx(
                                    15f
                                ) * 2
                            selectAddPopup.horizontalOffset = CommonHelper.dpToPx(15f)
                            selectAddPopup.setOnItemClickListener { _, _, position, _ ->
                                val singleCity = address2List[position]
                                mSelectedCityData = singleCity
                                mBinding.createAddressCityTv.text = singleCity.getFullAddress()
                                mBinding.createAddressPostcodeEt.setText(singleCity.postalCode)
                                mBinding.createAddressPostcodeEt.setSelection(
                                    singleCity.postalCode?.length
                                        ?: 0
                                )
                                selectAddPopup.dismiss()
                            }
                            selectAddPopup.anchorView = mBinding.createAddressCityLayout
                            // Labels are built in the same order as address2List, so the clicked
                            // position indexes the matching city.
                            val callList = ArrayList<String?>()
                            for (call in address2List) {
                                callList.add(call.getFullAddress())
                            }
                            selectAddPopup.setAdapter(
                                ArrayAdapter(
                                    requireContext(),
                                    R.layout.item_popup_text,
                                    callList
                                )
                            )
                            // Shows the popup only if it is not already showing.
                            if (!selectAddPopup.isShowing) {
                                selectAddPopup.show()
                            }
                        }
                    }
                }
            })
    }


    /**
     * Toggles the first item of the inflated menu. Nothing happens before onCreateOptionsMenu has
     * stored the menu.
     */
    private fun showMenu(isShow: Boolean) {
        mMenu?.getItem(0)?.isVisible = isShow;
    }

    /**
     * Handles the contact pick. Every cursor row overwrites the name and phone, so the last row's
     * values stay. The name is trimmed of characters at or below a space, and the phone goes
     * through formatPhoneNum. A null cursor ends the method with no change.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            CONTACTS_PICK -> {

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
     * Removes "+86" and every non-digit. For example, "+86 (010) 1234-5678" becomes "01012345678",
     * while a leading "86" without the plus stays.
     */
    private fun formatPhoneNum(number: String): String {
        var number = number
        val patternPhone = Pattern.compile("(\\+86)|[^0-9]")
        number = patternPhone.matcher(number).replaceAll("")
        return number
    }

    /**
     * isShow must already be set through setShow when this runs, because it picks the title here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (isShow) {
            setTitle(getString(R.string.addressTitleShown))
        } else {
            setTitle(getString(R.string.addressTitle))
        }
        setHasOptionsMenu(true)
        setContentView(R.layout.fragment_create_address)
    }

    /**
     * Keeps the menu for showMenu and clears it before inflating, so repeated calls do not
     * duplicate items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mMenu = menu
        menu.clear()
        inflater.inflate(R.menu.menu_create_address, menu)
    }

    /**
     * In photo mode a fragment opened with setShow(true) posts true to loginStateLiveData when
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BaseApplication.getInstance()
                .useAddressPhotos() && isShow
        ) {
            UserSession.loginStateLiveData.postValue(true)
        }
    }

    /**
     * The close item finishes the screen, and the event still passes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuClose) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Switches initView and the save step into edit mode. The object must match the type given to
     * getInstance, because both places cast it to that type's model.
     */
    fun setAddressData(addressData: Any): CreateAddressFragment {
        mData = addressData
        return this
    }

    fun setShow(show: Boolean): CreateAddressFragment {
        isShow = show
        return this
    }

    /**
     * ADD and EDIT key the view callbacks, and CONTACTS_PICK is the request code checked in
     * onActivityResult. clipText sits in the companion, so the last clipboard text handled is
     * shared across instances.
     */
    companion object {

        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "object"
        val ADD = 0x001
        val EDIT = 0x002
        const val CONTACTS_PICK = 9
        var clipText: String? = ""

        /**
         * Puts only the type into the arguments. The edited object and other options are passed
         * through the chained setters.
         */
        fun getInstance(type: Int): CreateAddressFragment {
            val fragment = CreateAddressFragment()
            val data = Bundle()
            data.putInt(KEY_TYPE, type)
            fragment.arguments = data
            return fragment
        }
    }


    /**
     * ID-card rules: the length is 12 in address-input mode and 14 otherwise, matching the save
     * checks, and only digits and hyphens are accepted. The key listener is set after inputType,
     * and TextView takes its input type from the key listener.
     */
    private fun checkIdCard() {
        mLicenceType = 1
        mBinding.createAddressLicenceTypeTv.text = getString(R.string.idCard)
        val length: Int = if (BaseApplication.getInstance().useAddressInput()) {
            12
        } else {
            14
        }
        mBinding.createAddressLicenceEt.filters = arrayOf(InputFilter.LengthFilter(length))
        mBinding.createAddressLicenceEt.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        mBinding.createAddressLicenceEt.setHint(R.string.idCardHint)
        mBinding.createAddressLicenceEt.keyListener = DigitsKeyListener.getInstance("1234567890-")
    }

    /**
     * Passport rules: up to 100 characters, limited to ASCII letters and digits.
     */
    private fun checkPassport() {
        mLicenceType = 2
        mBinding.createAddressLicenceTypeTv.text = getString(R.string.passport)
        mBinding.createAddressLicenceEt.filters = arrayOf(InputFilter.LengthFilter(100))
        mBinding.createAddressLicenceEt.inputType = InputType.TYPE_CLASS_TEXT
        mBinding.createAddressLicenceEt.keyListener =
            DigitsKeyListener.getInstance("qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890")
        mBinding.createAddressLicenceEt.setHint(R.string.passportHint)
    }


    /**
     * Auto-parses clipboard text that is non-empty, differs from the remembered clipText and is
     * shorter than 1000 characters. The text is remembered before parsing, so copying the same
     * text again does not trigger a second parse.
     */
    private fun detectionClipText() {
        val data = kit().deviceInfo.getClipboardText(context)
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
     * Manual parsing trims the text, shows a loading view, and toasts parseFailed when a
     * successful response has no data; a failed response is silent. Automatic parsing shows no
     * loading view and sends Companion.clipText, which needs the qualifier because the parameter
     * has the same name.
     */
    private fun parseString(clipText: String, isManual: Boolean) {
        if (isManual) {
            showLoadingView(R.string.loading)
            BaseRequest.parseAddress(clipText.trim { it <= ' ' }).toLiveData()
                .observe(getFragment(), { listResponse ->
                    CommonHelper.dismissLoading()
                    if (listResponse!!.isSuccess()) {
                        if (listResponse.getData() != null) {
                            setData(listResponse.getData(), isManual)
                        } else {
                            toast(R.string.parseFailed)
                        }
                    }
                })
        } else {
            BaseRequest.parseAddress(Companion.clipText ?: "")
                .asLiveData().observe(getFragment(), { b ->
                    if (b != null && b.response != null && b.response!!
                            .isSuccess() && b.response!!.getData() != null
                    ) {
                        setData(b.response!!.getData(), isManual)
                    }
                })

        }
    }

    /**
     * Fills the form directly only for a manual parse whose divisions are all valid and number
     * exactly one. Any other result, including every automatic parse, goes to the confirmation
     * dialog. For example, a manual parse with two divisions opens the dialog.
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
            mParserId = addressData.getParseId()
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
                // The dialog is not cancelable by outside touch; it closes through its own cancel
                // and confirm buttons.
                dialogView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_parse_address, null)
                setDialogView(addressData!!)
                mDialog = DialogHelper.showCustomDialog(
                    requireActivity(), dialogView, false
                )
            }
        }
    }

    /**
     * Binds a parse result into dialogView. The location text shows the matched division's address
     * and then the detail on a new line, or only the detail when the first division is unmatched.
     * The change button is hidden when there is exactly one division.
     */
    private fun setDialogView(addressData: AddressData) {
        val userName = dialogView.findViewById<TextView>(R.id.dialogName)!!
        val userPhone = dialogView.findViewById<TextView>(R.id.dialogPhone)!!
        val txtLocalInfo =
            dialogView.findViewById<TextView>(R.id.dialogLocalInfo)!!
        userName.text = addressData.getName()
        userPhone.text = addressData.getPhone()

        mSelectedLocalDto = if (addressData.getDivisions() != null && addressData.getDivisions()!!.size > 0 && addressData.getDivisions()!![0].isMatched) {
            addressData.getDivisions()!![0]
        } else {
            null
        }
        //没有行政区域多个直接隐藏改变
        if (addressData.getDivisions() != null && addressData.getDivisions()!!.size == 1) {
            dialogView.findViewById<View>(R.id.dialogChange)!!.visibility = View.GONE
        }


        if (mSelectedLocalDto == null) {
            txtLocalInfo.text = addressData.getDetailAddress()
        } else {
            txtLocalInfo.text =
                """${mSelectedLocalDto!!.formatAddress()}
${if (addressData.getDetailAddress() != null) addressData.getDetailAddress() else ""}"""
        }
        dialogView.findViewById<Button>(R.id.dialogCancel)!!.setOnClickListener {
            Log.e("cancel", "1${dialog == null}")
            if (mDialog != null) {
                mDialog!!.dismiss()
            }
        }
        // Opens the candidate list. AddressDialogCallback gets this fragment, the location text
        // view and the parse result, so a pick can be shown in this dialog.
        dialogView.findViewById<View>(R.id.dialogChange)!!.setOnClickListener {
            candidatesDialogFragment = CandidatesDialogFragment()
                .setData(addressData)
                .setChoseCallBack(AddressDialogCallback(this, txtLocalInfo, addressData))
            candidatesDialogFragment!!.showAsDialog(activity)
        }
        // Copies only non-empty name, phone and detail into the form, records the parse id,
        // applies the selected division as the region if there is one, and closes the dialog.
        dialogView.findViewById<Button>(R.id.dialogConfirm)!!.setOnClickListener {
            if (mDialog != null) {
                mParserId = addressData.getParseId()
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
     * Converts a division into the Address2 used as the region. Province and city names must be
     * present, or the non-null assertions throw, while the district may be missing and leaves
     * district and districtId null.
     */
    private fun getLocalDto2CityData(localDto: AdministrativeDivision): Address2 {
        val t = Address2()
        t.province = localDto.province!!.name!!
        t.provinceId = localDto.province!!.id
        t.city = localDto.city!!.name!!
        t.cityId = localDto.city!!.id
        t.district = localDto.district?.name
        t.districtId = localDto.district?.id
        return t
    }

}
