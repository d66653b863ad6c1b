/*
 * Shows a form for creating or editing a sender, receiver or return address, and fills in the
 * matching address object when the form is submitted. The mode comes from the type argument, and
 * the object being edited comes from setInfoData. initView reads the arguments, shows or hides
 * rows based on the mode and on the region flags from BaseApplication (Vietnam, Malaysia, and the
 * Malaysia cross page), pre-fills the fields from mData and wires up the click streams. A province
 * and city can be chosen in several ways: city dialogs, a postcode lookup, the address parser, or
 * the Vietnam input dialog. All of them end by setting mSelectedCityData and nameLabel. On submit,
 * a filter checks the fields in a fixed order. If the checks pass, the object is either saved
 * through BaseRequest or handed straight back through the ADD or EDIT view callback, and then the
 * fragment finishes.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import R.AddressData
import R.AdministrativeDivision
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.DeliveryNavigator as AppSwitches
import app.core.DeliveryNavigator
import app.core.BaseRequest
import app.model.Address2
import app.model.CodeLabel
import app.model.Region
import app.model.ReceiverAddress
import app.model.ReturnAddress
import app.model.SenderAddress
import com.ixvoro.android.southeast.core.databinding.FragmentCargoCreateAddressBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapChoseFragment
import com.jakewharton.rxbinding2.view.RxView
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

class BestCargoCreateAddressFragment : BaseBindingFragment<FragmentCargoCreateAddressBinding>() {
    /**
     * The last address picked on the map screen. Its coordinates are reused when the detail text
     * still matches its detailAddress. The reset row clears it.
     */
    private var mChoseData: Address2? = null
    /**
     * The existing address being edited, or null when creating a new one. It is cast without
     * checks to SenderAddress, ReceiverAddress or ReturnAddress according to mType, so its runtime
     * type must match the mode. It is read during initView, so it only pre-fills the form if it
     * was set before then.
     */
    private var mData: Any? = null
    /**
     * When true, enableCheckBox is forced on and hidden. Sender and receiver submits then always
     * go to the server instead of returning through the local callback.
     */
    private var mHideSaveButton = false
    /**
     * The parse id from the last successful parseAddress response. It is copied onto whichever
     * address object is submitted.
     */
    private var mParserId: String? = null
    /**
     * The province, city and district currently chosen, or null when nothing has been chosen or
     * pre-filled yet. In most regions, submit requires its provinceId.
     */
    private var mSelectedCityData: Address2? = null
    /**
     * Read from the PAGE_TYPE argument with a default of 0. Only the value 3 changes behaviour,
     * through isMalayCross and the postcode focus listener.
     */
    private var pageType = 0 //3是马来西亚交叉件
    /**
     * A new popup is built every time loadCities finds more than one city. Being lateinit, it
     * cannot be read before the first such lookup.
     */
    lateinit var selectAddPopup: ListPopupWindow
    /**
     * Rebuilt from the fresh country list on every tap of footerRow in cross mode.
     */
    lateinit var selectCountryPopup: ListPopupWindow

    /**
     * Stores the chosen region and shows its full address in nameLabel. The city dialogs, the
     * Vietnam input dialog and parse results all come through here. loadCities sets the same two
     * things inline instead.
     */
    fun choseAddress(data: Address2) {
        mSelectedCityData = data
        mBinding.nameLabel.text = data.getFullAddress()
    }

    /**
     * Holds only the street-level detail text. In Vietnam mode the detail field shows this text
     * plus the separator plus the region, so validation and submit read this value there instead
     * of the field.
     */
    private var mAddressDetail = ""
    /**
     * Set from the KEY_TYPE argument and compared against AppPrefs.modePrimary, modeSecondary and
     * modeTertiary to choose the layout, title, pre-fill and save path.
     */
    private var mType = -1;

    /**
     * Removes every "+86" and every other non-digit character. For example, "+86 138-0000-1111"
     * becomes "13800001111". For "+60 12-345" only the plus, space and hyphen go, which gives
     * "6012345".
     */
    private fun formatPhoneNum(str: String): String {
        val p: Pattern?
        var m: Matcher?
        val dest: String
        val regEx = "(\\+86)|[^0-9]"
        p = Pattern.compile(regEx)
        m = p.matcher(str)
        dest = m.replaceAll("")
        return dest
    }

    // 将自定义的Data转为经过验证的Dto2（地址须验证过）
    private fun getLocalDto2CityData(data: AdministrativeDivision): Address2 {
        val cityData = Address2()
        cityData.province = data.province!!.name!!
        cityData.provinceId = data.province!!.id
        cityData.city = data.city!!.name!!
        cityData.cityId = data.city!!.id
        cityData.district = data.district?.name
        cityData.districtId = data.district?.id
        return cityData
    }

    /**
     * 是否是马来西亚用户且是交叉件
     */
    private fun isMalayCross(): Boolean {
        // Cross mode swaps the province and city selection for a country selection, both in the
        // layout and in the submit rules.
        return BaseApplication.getInstance().isMalaysiaUser && pageType == 3
    }

    /**
     * Fetches the whole region list and collects every city whose zipCodes contains postalCode,
     * each one tagged with its parent province. No match dismisses the loading view and shows
     * nothing. One match is applied at once. Several matches open a picker anchored under nameRow.
     * It is called only when plain Malaysian users leave the postcode field.
     */
    private fun loadCities(postalCode: String) {
        showDefaultLoadingView()
        BaseRequest.getRegions()
            .toLiveDataResult()
            .observe(fragment, Observer { response1 ->
                CommonHelper.dismissLoading()
                // The loading view is dismissed before any checks, so a null response or null data
                // ends the lookup silently.
                val data = if (response1 != null) response1.data as List<Region>? else null
                if (data != null) {
                    var cityDatas = ArrayList<Address2>();
                    for (areaDTO in data) {
                        // Provinces without items and cities without zipCodes are skipped rather
                        // than failing the whole scan.
                        if (areaDTO.items == null) {
                            continue;
                        }
                        for (cityDTO in areaDTO.items!!) {
                            if (cityDTO.zipCodes == null) {
                                continue
                            }

                            if (cityDTO.zipCodes!!.contains(postalCode)) {
                                var cityData = Address2();
                                cityData.city = cityDTO.name
                                cityData.cityId = cityDTO.addressId
                                cityData.province = areaDTO.name
                                cityData.provinceId = areaDTO.addressId
                                cityData.postalCode = postalCode
                                cityDatas.add(cityData)

                            }
                        }
                    }

                    // With a single match, the region is applied and the postcode is written back
                    // with the cursor at its end. This does not start a new lookup, because only
                    // loss of focus triggers one.
                    if (cityDatas.size == 1) {
                        var cityData = cityDatas[0];
                        mSelectedCityData = cityData;
                        mBinding.nameLabel.text = cityData.getFullAddress()
                        mBinding.extraInput.setText(cityData.postalCode);
                        mBinding.extraInput.setSelection(
                                cityData.postalCode?.length
                                    ?: 0
                        )
                    } else if (cityDatas.size > 1) {
                        selectAddPopup = ListPopupWindow(requireContext());
                        val width =
                            requireActivity().windowManager.defaultDisplay.width
                        // The popup is the screen width minus CommonHelper.dpToPx(15f) on each side, offset by
                        // the same amount. For example, if CommonHelper.dpToPx(15f) is 45, a 1080 px screen
                        // gives 1080 − 90 = 990 px.
                        selectAddPopup.width = width - CommonHelper.dpToPx(15f) * 2;
                        selectAddPopup.horizontalOffset =
                            CommonHelper.dpToPx(15f);
                        // Picking a row applies that city exactly as in the single-match case,
                        // then closes the popup.
                        selectAddPopup.setOnItemClickListener { _, _, position1, _ ->
                            var cityData = cityDatas[position1];
                            mSelectedCityData = cityData;
                            mBinding.nameLabel.text = cityData.getFullAddress()
                            mBinding.extraInput.setText(cityData.postalCode);
                            mBinding.extraInput.setSelection(
                                    cityData.postalCode?.length
                                        ?: 0
                            )
                            selectAddPopup.dismiss()
                        }
                        selectAddPopup.anchorView = mBinding.nameRow
                        var addList = ArrayList<String?>();
                        for (cityData in cityDatas) {
                            addList.add(cityData.getFullAddress())
                        }
                        selectAddPopup.setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                R.layout.item_simple_list_cargo_checked,
                                addList
                            )
                        )
                        // Prevents calling show on a popup that is already on screen.
                        if (!selectAddPopup.isShowing) {
                            selectAddPopup.show()
                        }
                    }
                }
            })

    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // If there are no arguments, the defaults remain: mType -1, pageType 0, and the save
        // button shown.
        arguments?.let {
            mType = it.getInt(KEY_TYPE, -1)
            pageType = it.getInt(PAGE_TYPE, 0)
            mHideSaveButton = it.getBoolean(HIDE_SAVA_BUTTON, false)
        }
        // The length limit for nameInput comes from the repository's maxLength.
        mBinding.nameInput.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(BaseApplication.getInstance().repository.maxLength)
        )
        // For Vietnam, the region row is hidden and the detail field is read-only. Address entry
        // moves to AddressInputFragment, opened from saveButton. Its callback stores the detail
        // text in mAddressDetail, sets the region through choseAddress and shows detail, separator
        // and full address together in the field.
        if (BaseApplication.getInstance().isVietnamUser) {
            mBinding.nameRow.visibility = View.GONE
            mBinding.createAddressDetailEt.isEnabled = false
            mBinding.createAddressDetailEt.isFocusable = false
            mBinding.createAddressDetailEt.isFocusableInTouchMode = false
            mBinding.createAddressDetailEt.isClickable = false
            mBinding.clearIcon.visibility = View.VISIBLE
            mBinding.saveButton.setOnClickListener {
                val instance = AddressInputFragment.getInstance(mAddressDetail, mType)
                instance.saveCallback = { address, cityData ->
                    mAddressDetail = address
                    mBinding.createAddressDetailEt.setText(address + DeliveryNavigator.separator + cityData.getFullAddress())
                    choseAddress(cityData)
                }
                instance.show(requireActivity())
            }
            mBinding.sectionFiveRow.visibility = View.GONE
        } else {
            // In other regions the detail text is capped at 255 characters, with note_hint used as
            // the message.
            CommonHelper.limitInputLength(mBinding.createAddressDetailEt, 255, R.string.note_hint)
        }

        // Keeps enableCheckBox checked and out of reach, so the submit branch that skips the
        // server cannot be taken for senders or receivers.
        if (mHideSaveButton) {
            mBinding.enableCheckBox.isChecked = true
            mBinding.enableCheckBox.visibility = View.INVISIBLE
            mBinding.footerLabelThree.visibility = View.INVISIBLE
        }

        // In cross mode, the region and map rows give way to a country row. The country list is
        // fetched again on every tap.
        if (isMalayCross()) {
            mBinding.sectionFiveRow.visibility = View.INVISIBLE
            mBinding.nameRow.visibility = View.GONE
            mBinding.footerRow.visibility = View.VISIBLE
            mBinding.enableCheckBox.visibility = View.INVISIBLE
            mBinding.footerLabelThree.visibility = View.INVISIBLE
            mBinding.footerRow.setOnClickListener {
                showLoadingView(R.string.loading)
                BaseRequest.getCountryList().toLiveDataResult()
                        .observe(fragment, Observer { response2 ->
                            CommonHelper.dismissLoading()
                            // If the response or its data is null, the observer returns after
                            // dismissing the loading view, so no popup appears.
                            val countries = response2?.data as List<CodeLabel>? ?: return@Observer
                            selectCountryPopup = ListPopupWindow(requireContext());
                            val width =
                                    requireActivity().windowManager.defaultDisplay.width
                            // Sized and offset in the same way as the city popup in loadCities.
                            selectCountryPopup.width = width - CommonHelper.dpToPx(15f) * 2;
                            selectCountryPopup.horizontalOffset =
                                    CommonHelper.dpToPx(15f);
                            // The chosen country's name is shown in footerLabelFour and its code
                            // is kept in the tag. Submit checks the tag and copies it into
                            // receiver.code.
                            selectCountryPopup.setOnItemClickListener { _, _, position1, _ ->
                                var cityData = countries[position1];
                                mBinding.footerLabelFour.text = cityData.name
                                mBinding.footerLabelFour.tag = cityData.code
                                selectCountryPopup.dismiss()
                            }
                            selectCountryPopup.anchorView = mBinding.footerRow
                            val nameList = java.util.ArrayList<String>();
                            countries.forEach {
                                nameList.add(it.name ?: "")
                            }
                            selectCountryPopup.setAdapter(
                                    ArrayAdapter(
                                            requireContext(),
                                            R.layout.item_simple_list_cargo_checked,
                                            nameList
                                    )
                            )
                            if (!selectCountryPopup.isShowing) {
                                selectCountryPopup.show()
                            }
                        })
            }
        }
        // In modePrimary the postcode row is shown. For Malaysian users the ID row is shown too,
        // which also turns on the ID number check at submit. modeSecondary shows receiverRow. Any
        // other value, modeTertiary included, hides the address row, the map row and the enable
        // checkbox.
        if (mType == AppPrefs.modePrimary) {
            mBinding.addressRow.visibility = View.VISIBLE
            mBinding.hintLabel.visibility = View.GONE
            mBinding.extraRow.visibility = View.VISIBLE
            mBinding.addressIcon.setImageResource(R.drawable.ic_address)
            if (BaseApplication.getInstance().isMalaysiaUser) {
                mBinding.extraLabel.visibility = View.VISIBLE
                mBinding.createAddressIDLl.visibility = View.VISIBLE
            }
        } else if (mType == AppPrefs.modeSecondary) {
            mBinding.addressRow.visibility = View.GONE
            mBinding.hintLabel.visibility = View.GONE
            mBinding.receiverRow.visibility = View.VISIBLE
            //马来西亚用户
            if (BaseApplication.getInstance().isMalaysiaUser) {
                mBinding.extraLabel.visibility = View.VISIBLE
            }
        } else {
            mBinding.addressRow.visibility = View.GONE
            mBinding.enableCheckBox.visibility = View.INVISIBLE
            mBinding.footerLabelThree.visibility = View.INVISIBLE
            mBinding.hintLabel.visibility = View.VISIBLE
            mBinding.sectionFiveRow.visibility = View.GONE

        }

        //点击选中自动默认
        mBinding.notifyCheckBox.setOnCheckedChangeListener { _, lab ->
            if (lab) {
                // Together with the listener below, this keeps one rule: while notifyCheckBox is
                // checked, enableCheckBox is checked too. At submit, a sender is returned locally
                // only when both are unchecked.
                mBinding.enableCheckBox.isChecked = true;
            }
        };
        // 取消默认不允许通知。满足较弱要求
        mBinding.enableCheckBox.setOnCheckedChangeListener { _, labe ->
            if (mBinding.notifyCheckBox.isChecked) {
                // Re-checking from inside its own listener undoes any attempt to uncheck. Setting
                // a checked box to checked raises no new change event, so this does not loop.
                mBinding.enableCheckBox.isChecked = true;
            }
        };
        // Reset row. It clears every input, the stored detail text, the map choice, the region and
        // the country tag. The 500 ms throttle drops repeated taps.
        RxView.clicks(mBinding.footerLabelTwo)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    mBinding.phoneInput.setText("")
                    mBinding.nameInput.setText("")
                    mBinding.nameLabel.setText("")
                    mBinding.createAddressDetailEt.setText("")
                    mAddressDetail = ""
                    mChoseData = null
                    mSelectedCityData = null
                    mBinding.footerLabelFour.setText("")
                    mBinding.footerLabelFour.tag = null
                    mBinding.extraInput.setText(null)
                    mBinding.emailInput.setText("")
                }
        // Opens the map with a starting address and, if known, coordinates. An empty detail field
        // sends a null address and no coordinates. Coordinates are reused only when the trimmed
        // text equals the saved detail of the edited address or of the last map choice, and the
        // map choice is checked last, so it wins.
        RxView.clicks(mBinding.sectionFiveRow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    var address: String? = mBinding.createAddressDetailEt.text.toString().trim()
                    var latitude: Double? = null
                    var longitude: Double? = null
                    if (CommonHelper.isLengthBelow(mBinding.createAddressDetailEt, 1)) {
                        address = null
                    } else {
                        // 详细地址未改动时沿用已保存地址的坐标
                        if (mType == AppPrefs.modePrimary) {
                            if (mData != null) {
                                // In modePrimary, mData must be a SenderAddress. The tracked event
                                // differs between editing and creating.
                                val sender = mData as SenderAddress
                                if (mBinding.createAddressDetailEt.text.toString().trim() == sender.senderAddressDetail?.trim()) {
                                    latitude = sender.latitude
                                    longitude = sender.longitude
                                }
                                BaseApplication.getInstance().trackEvent("\u6211\u7684_\u6211\u7684\u5730\u5740\u5e93_\u4fee\u6539\u5bc4\u4ef6\u5730\u5740_\u6253\u5f00\u5730\u56fe")
                            } else {
                                BaseApplication.getInstance().trackEvent("\u6211\u7684_\u6211\u7684\u5730\u5740\u5e93_\u65b0\u5efa\u5bc4\u4ef6\u5730\u5740_\u6253\u5f00\u5730\u56fe")
                            }
                        }
                        if (mType == AppPrefs.modeSecondary) {
                            if (mData != null) {
                                // In modeSecondary, mData must be a ReceiverAddress.
                                val receiver = mData as ReceiverAddress
                                if (mBinding.createAddressDetailEt.text.toString().trim() == receiver.receiverAddressDetail?.trim()) {
                                    latitude = receiver.latitude
                                    longitude = receiver.longitude
                                }
                                BaseApplication.getInstance().trackEvent("\u6211\u7684_\u6211\u7684\u5730\u5740\u5e93_\u4fee\u6539\u6536\u4ef6\u5730\u5740_\u6253\u5f00\u5730\u56fe")
                            } else {
                                BaseApplication.getInstance().trackEvent("\u6211\u7684_\u6211\u7684\u5730\u5740\u5e93_\u65b0\u5efa\u6536\u4ef6\u5730\u5740_\u6253\u5f00\u5730\u56fe")
                            }
                        }
                        // 地图上选过的地址未改动时沿用其坐标
                        if (mChoseData != null && address == mChoseData?.detailAddress?.trim()) {
                            latitude = mChoseData?.latitude
                            longitude = mChoseData?.longitude
                        }
                    }
                    // The title says sender only in modePrimary, and receiver in every other mode.
                    // The map result replaces the detail text. In Vietnam mode, that text is then
                    // sent to parseString so the name, phone and region can be filled from it.
                    MapChoseFragment().setParam(latitude, longitude, address)
                            .setTitleId(if (mType == AppPrefs.modePrimary) R.string.map_title_sender else R.string.map_title_receiver)
                            .addMapCallBack { data ->
                                mChoseData = data
                                mBinding.createAddressDetailEt.setText(data.detailAddress)
                                if (BaseApplication.getInstance().isVietnamUser) {
                                    parseString(mBinding.createAddressDetailEt.text.toString())
                                }
                            }
                            .show(activity)
                }
        // Pre-fills from the edited object. mSelectedCityData is rebuilt from the stored names and
        // ids, so submitting without choosing again keeps the same region. The object's country
        // fields are mapped onto the district fields of Address2.
        if (mData != null) {
            // 寄件人
            if (mType == AppPrefs.modePrimary) {
                setTitle(getString(R.string.sender))
                val data = mData as SenderAddress?
                mSelectedCityData = Address2()
                // For senders, null province, city and district names become empty strings. The
                // receiver and return branches copy them unchanged.
                mSelectedCityData!!.city = data!!.city ?: ""
                mSelectedCityData!!.cityId = data.cityId
                mSelectedCityData!!.district = data.country ?: ""
                mSelectedCityData!!.districtId = data.countryId
                mSelectedCityData!!.province = data.province ?: ""
                mSelectedCityData!!.provinceId = data.provinceId
                // The person's name goes into phoneInput and the phone number into nameInput. The
                // submit block reads them back the same way round.
                mBinding.phoneInput.setText(data.senderName)
                mBinding.nameInput.setText(data.senderPhone)
                mBinding.nameLabel.setText(data.formatAddress())
                mAddressDetail = data.senderAddressDetail ?: ""
                if (BaseApplication.getInstance().isVietnamUser) {
                    mBinding.createAddressDetailEt.setText(mAddressDetail + DeliveryNavigator.separator + data.formatAddress())
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                // Restoring isDefault into notifyCheckBox also checks enableCheckBox through its
                // listener.
                mBinding.notifyCheckBox.isChecked = data.isDefault
                mBinding.extraInput.setText(data.zipCode)
                mBinding.emailInput.setText(data.licenceNumber)
            } else if (mType == AppPrefs.modeSecondary) {
                setTitle(getString(R.string.receiver))
                val data = mData as ReceiverAddress?
                mSelectedCityData = Address2()
                if (isMalayCross()) {
                    // In cross mode, the receiver's nation and code fill the country row instead,
                    // and mSelectedCityData stays an empty Address2.
                    mBinding.footerLabelFour.text = data!!.nation
                    mBinding.footerLabelFour.tag = data.code
                } else {
                    mSelectedCityData!!.city = data!!.city
                    mSelectedCityData!!.cityId = data.cityId
                    mSelectedCityData!!.district = data.country
                    mSelectedCityData!!.districtId = data.countryId
                    mSelectedCityData!!.province = data.province
                    mSelectedCityData!!.provinceId = data.provinceId
                }
                // From here the receiver branch runs for both cross and non-cross mode, so data
                // must be non-null. The earlier assertion already guarantees that.
                mBinding.phoneInput.setText(data.receiverName)
                mBinding.nameInput.setText(data.receiverPhone)
                mBinding.nameLabel.setText(data.formatAddress())
                mAddressDetail = data.receiverAddressDetail ?: ""
                if (BaseApplication.getInstance().isVietnamUser) {
                    mBinding.createAddressDetailEt.setText(mAddressDetail + DeliveryNavigator.separator + data.formatAddress())
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
                mBinding.extraInput.setText(data.zipCode)
            } else if (mType == AppPrefs.modeTertiary) {
                setTitle(getString(R.string.return_address))
                val data = mData as ReturnAddress?
                mSelectedCityData = Address2()
                mSelectedCityData!!.city = data!!.city
                mSelectedCityData!!.cityId = data.cityId
                mSelectedCityData!!.district = data.country
                mSelectedCityData!!.districtId = data.countryId
                mSelectedCityData!!.province = data.province
                mSelectedCityData!!.provinceId = data.provinceId
                mBinding.phoneInput.setText(data.returnName)
                mBinding.nameInput.setText(data.returnPhone)
                mBinding.nameLabel.setText(data.formatAddress())
                mAddressDetail = data.returnAddressDetail ?: ""
                if (BaseApplication.getInstance().isVietnamUser) {
                    mBinding.createAddressDetailEt.setText(mAddressDetail + DeliveryNavigator.separator + data.formatAddress())
                } else {
                    mBinding.createAddressDetailEt.setText(mAddressDetail)
                }
            }
        } else {
            // When creating, only the title is set. The fields start empty, and mSelectedCityData
            // stays null until a region is chosen.
            if (mType == AppPrefs.modePrimary) {
                setTitle(getString(R.string.new_sender))
            } else if (mType == AppPrefs.modeSecondary) {
                setTitle(getString(R.string.new_receiver))
            } else if (mType == AppPrefs.modeTertiary) {
                setTitle(getString(R.string.new_return_address))
            }
        }

        // Region row tap. Vietnamese users get CityLevelFragment and everyone else gets
        // CityFragment. Both start from the current selection and report back through
        // choseAddress.
        addSubscribe(
            RxView.clicks(mBinding.nameRow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (BaseApplication.getInstance().isVietnamUser) {
                        CityLevelFragment().setCurrentCityData(mSelectedCityData)
                            .setCityCallback { data ->
                                choseAddress(data!!)
                            }
                            .showAsDialog(activity)
                    } else {
                        CityFragment().setCurrentCityData(mSelectedCityData)
                            .setCityCallback(object : BestFragment.ViewCallback<Address2> {
                                override fun onViewCallback(data: Address2) {
                                    choseAddress(data)
                                }
                            })
                            .showAsDialog(activity)
                    }
                }
        )
        // Submit. The filter checks, in order: name, phone presence, phone format, postcode,
        // country or region, detail text and ID number. It shows the first failure as a toast, and
        // the subscribe block runs only when every check passes.
        addSubscribe(
                RxView.clicks(mBinding.submitButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .filter {
                            if (CommonHelper.isLengthBelow(mBinding.phoneInput, 1)) {
                                toast(getString(R.string.phone_missing))
                                return@filter false
                            }
                            if (CommonHelper.isLengthBelow(mBinding.nameInput, 1)) {
                                toast(getString(R.string.contact_number_missing))
                                return@filter false
                            }
                            if (!CommonHelper.isPhone(mBinding.nameInput.text.toString())) {
                                toast(getString(R.string.invalid_contact_number))
                                return@filter false
                            }
                            // In cross mode the postcode is optional but must be 5 or 6 digits if
                            // given. For plain Malaysian users it is required. "50450" passes,
                            // while "5045" or an empty field fails for plain Malaysian users, and
                            // an empty field passes in cross mode.
                            if (isMalayCross()) {
                                if (mBinding.extraInput.text.length != 0) {
                                    if (!Regex("^[0-9]{5,6}$").matches(mBinding.extraInput.text.toString())) {
                                        toast(R.string.invalid_postcode)
                                        return@filter false
                                    }
                                }
                            } else if (BaseApplication.getInstance().isMalaysiaUser) {
                                if (!Regex("^[0-9]{5,6}$").matches(mBinding.extraInput.text.toString())) {
                                    toast(R.string.invalid_postcode)
                                    return@filter false
                                }
                            }
                            // Cross mode requires a picked country, meaning a non-null tag. Plain
                            // Malaysian users need a region with a provinceId. Other regions need
                            // one unless isCityOptional is set.
                            if (isMalayCross()) {
                                if (mBinding.footerLabelFour.tag == null) {
                                    toast(getString(R.string.country_missing))
                                    return@filter false
                                }
                            } else if (BaseApplication.getInstance().isMalaysiaUser) {
                                if (mSelectedCityData == null) {
                                    toast(getString(R.string.city_missing))
                                    return@filter false
                                }
                                if (mSelectedCityData!!.provinceId == null) {
                                    toast(getString(R.string.city_missing))
                                    return@filter false
                                }
                            } else if (!BaseApplication.getInstance().isCityOptional && mSelectedCityData?.provinceId == null) {
                                toast(getString(R.string.city_missing))
                                return@filter false
                            }
                            // Vietnam checks mAddressDetail, because the field itself always holds
                            // the combined text.
                            if (BaseApplication.getInstance().isVietnamUser) {
                                if (TextUtils.isEmpty(mAddressDetail)) {
                                    toast(getString(R.string.address_detail_missing))
                                    return@filter false
                                }
                            } else if (CommonHelper.isLengthBelow(mBinding.createAddressDetailEt, 1)) {
                                toast(getString(R.string.address_detail_missing))
                                return@filter false
                            }
                            // Runs only while the ID row is visible. A non-blank value must be
                            // exactly 12 or 14 characters, so 12 passes and 13 fails. A blank
                            // value fails only when isIdNumberRequired is set.
                            if (mBinding.createAddressIDLl.visibility == View.VISIBLE) {
                                val idNumber = mBinding.emailInput.text.toString()
                                if (!idNumber.isBlank()) {
                                    if (idNumber.length != 12 && idNumber.length != 14) {
                                        toast(getString(R.string.invalid_id_number))
                                        return@filter false
                                    }
                                } else if (AppSwitches.isIdNumberRequired) {
                                    toast(getString(R.string.id_number_missing))
                                    return@filter false
                                }
                            }
                            return@filter true
                        }
                        .subscribe({
                            if (mType == AppPrefs.modePrimary) {
                                // Editing reuses the original object, so fields the form does not
                                // touch, such as userId, carry over. The region fields are copied
                                // only when cities are required.
                                val sender = if (mData != null) mData as SenderAddress else SenderAddress()
                                sender.parseId = mParserId
                                sender.senderName = mBinding.phoneInput.text.toString()
                                sender.senderPhone = mBinding.nameInput.text.toString()
                                if (!BaseApplication.getInstance().isCityOptional) {
                                    sender.city = mSelectedCityData!!.city
                                    sender.cityId = mSelectedCityData!!.cityId
                                    sender.country = mSelectedCityData!!.district
                                    sender.countryId = mSelectedCityData!!.districtId
                                    sender.province = mSelectedCityData!!.province
                                    sender.provinceId = mSelectedCityData?.provinceId!!
                                }
                                // Vietnam stores only the detail part, not the combined text shown
                                // in the field.
                                sender.senderAddressDetail = if (BaseApplication.getInstance().isVietnamUser) mAddressDetail else mBinding.createAddressDetailEt.text.toString()
                                sender.isDefault = mBinding.notifyCheckBox.isChecked
                                sender.zipCode = mBinding.extraInput.text.toString()
                                sender.licenceNumber = mBinding.emailInput.text.toString()
                                // With both boxes unchecked, nothing is sent. The object goes back
                                // through the EDIT or ADD callback and the fragment finishes after
                                // 500 ms.
                                if (!mBinding.enableCheckBox.isChecked && !mBinding.notifyCheckBox.isChecked) {
                                    if (mData != null) {
                                        onViewCallback(EDIT, sender)
                                    } else {
                                        onViewCallback(ADD, sender)
                                    }
                                    runOnUiThread({ finish() }, 500L)
                                } else {
                                    showLoadingView(getString(R.string.loading))
                                    // An update needs both an edited object and a userId. Anything
                                    // else is sent as a new sender, including an edited object
                                    // without a userId.
                                    if (mData != null && sender.userId != null) {
                                        BaseRequest.updateSender(sender).toLiveDataResult()
                                                .observe(fragment, Observer { response ->
                                                    CommonHelper.dismissLoading()
                                                    // If the request fails, the loading view closes and
                                                    // the form stays open with no message.
                                                    if (response != null && response.isSuccess) {
                                                        onViewCallback(EDIT, sender)
                                                        toast(R.string.sender_updated)
                                                        runOnUiThread({ finish() }, 500L)
                                                    }
                                                })
                                    } else {
                                        BaseRequest.addSender(sender).toLiveDataResult()
                                                .observe(fragment, Observer { response ->
                                                    CommonHelper.dismissLoading()
                                                    if (response != null && response.isSuccess) {
                                                        // The add response carries the new id as a string.
                                                        // It is stored as a Long before the callback fires.
                                                        // A non-numeric string would make toLong throw.
                                                        val id = response.data as String?
                                                        sender.userId = id?.toLong()
                                                        onViewCallback(ADD, sender)
                                                        toast(R.string.sender_added)
                                                        runOnUiThread({ finish() }, 500L)
                                                    }
                                                })
                                    }
                                }
                            } else if (mType == AppPrefs.modeSecondary) {
                                // Unlike senders, receivers use only enableCheckBox to choose
                                // between saving on the server and handing the object back
                                // locally. In cross mode the country name and code replace the
                                // region fields.
                                val receiver = if (mData != null) mData as ReceiverAddress else ReceiverAddress()
                                receiver.parseId = mParserId
                                receiver.receiverName = mBinding.phoneInput.text.toString()
                                receiver.receiverPhone = mBinding.nameInput.text.toString()
                                if (isMalayCross()) {
                                    receiver.nation = mBinding.footerLabelFour.text.toString()
                                    receiver.code = mBinding.footerLabelFour.tag as String?
                                } else if (!BaseApplication.getInstance().isCityOptional) {
                                    receiver.city = mSelectedCityData!!.city
                                    receiver.cityId = mSelectedCityData!!.cityId
                                    receiver.country = mSelectedCityData!!.district
                                    receiver.countryId = mSelectedCityData!!.districtId
                                    receiver.province = mSelectedCityData!!.province
                                    if (mSelectedCityData != null) {
                                        receiver.provinceId = mSelectedCityData!!.provinceId!!
                                    }
                                }
                                receiver.receiverAddressDetail = if (BaseApplication.getInstance().isVietnamUser) mAddressDetail else mBinding.createAddressDetailEt.text.toString()
                                receiver.zipCode = mBinding.extraInput.text.toString()
                                if (mBinding.enableCheckBox.isChecked) {
                                    showLoadingView(getString(R.string.loading))
                                    // As with senders, an update needs both an edited object and a
                                    // userId.
                                    if (mData != null && receiver.userId != null) {
                                        BaseRequest.updateReceiver(receiver).toLiveDataResult()
                                                .observe(fragment, Observer { response ->
                                                    CommonHelper.dismissLoading()
                                                    if (response != null && response.isSuccess) {
                                                        onViewCallback(EDIT, receiver)
                                                        toast(R.string.receiver_updated)
                                                        runOnUiThread({ finish() }, 500L)
                                                    }
                                                })
                                    } else {
                                        BaseRequest.addReceiver(receiver).toLiveDataResult()
                                                .observe(fragment, Observer { response ->
                                                    CommonHelper.dismissLoading()
                                                    if (response != null && response.isSuccess) {
                                                        // Same id handling as the sender add path: the
                                                        // string id is converted to a Long and stored before
                                                        // ADD is reported.
                                                        val id = response.data as String?
                                                        receiver.userId = id?.toLong()
                                                        onViewCallback(ADD, receiver)
                                                        toast(R.string.receiver_added)
                                                        runOnUiThread({ finish() }, 500L)
                                                    }
                                                })
                                    }
                                } else {
                                    if (mData != null) {
                                        onViewCallback(EDIT, receiver)
                                    } else {
                                        onViewCallback(ADD, receiver)
                                    }
                                    runOnUiThread({ finish() }, 500L)
                                }
                            } else if (mType == AppPrefs.modeTertiary) {
                                // Return addresses are always saved on the server. There is no
                                // local-only path here.
                                val returnAddress = if (mData != null) mData as ReturnAddress else ReturnAddress()
                                returnAddress.setParseId(mParserId)
                                returnAddress.returnName = mBinding.phoneInput.text.toString()
                                returnAddress.returnPhone = mBinding.nameInput.text.toString()
                                if (!BaseApplication.getInstance().isCityOptional) {
                                    returnAddress.city = mSelectedCityData!!.city
                                    returnAddress.cityId = mSelectedCityData!!.cityId
                                    returnAddress.country = mSelectedCityData!!.district
                                    returnAddress.countryId = mSelectedCityData!!.districtId
                                    returnAddress.province = mSelectedCityData!!.province
                                }
                                // provinceId is copied whenever a region exists, even when
                                // isCityOptional skipped the other region fields.
                                if (mSelectedCityData != null) {
                                    returnAddress.provinceId = mSelectedCityData!!.provinceId!!
                                }
                                returnAddress.returnAddressDetail = if (BaseApplication.getInstance().isVietnamUser) mAddressDetail else mBinding.createAddressDetailEt.text.toString()
                                showLoadingView(getString(R.string.loading))
                                if (mData != null) {
                                    // An edit keeps the userId of the original object.
                                    returnAddress.userId = (mData as ReturnAddress).userId
                                    BaseRequest.updateReturnRecipient(returnAddress).toLiveDataResult()
                                            .observe(fragment, Observer { response ->
                                                CommonHelper.dismissLoading()
                                                if (response != null && response.isSuccess) {
                                                    onViewCallback(EDIT, returnAddress)
                                                    toast(R.string.return_address_updated)
                                                    runOnUiThread({ finish() }, 500L)
                                                }
                                            })
                                } else {
                                    BaseRequest.addReturnRecipient(returnAddress).toLiveDataResult()
                                            .observe(fragment, Observer { response ->
                                                CommonHelper.dismissLoading()
                                                if (response != null && response.isSuccess) {
                                                    onViewCallback(ADD, returnAddress)
                                                    toast(R.string.return_address_added)
                                                    runOnUiThread({ finish() }, 500L)
                                                }
                                            })
                                }
                            }
                        }, { })
        )
        // Asks for contacts permission through contactsPermission. When permission is granted, it
        // opens the phone-number picker under CONTACTS_PICK, and the result arrives in
        // onActivityResult.
        mBinding.contactsIcon.setOnClickListener {
            contactsPermission(object : BestFragment.ViewCallback<Boolean?> {
                override fun onViewCallback(granted: Boolean?) {
                    if (granted!!) {
                        startActivityForResult(
                            Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                            CONTACTS_PICK
                        )
                    }
                }
            })
        }
        // For plain Malaysian users, leaving the postcode field with exactly 5 characters after
        // trimming starts a city lookup. For example, " 50450 " looks up "50450". Six-digit codes
        // pass validation but trigger no lookup.
        mBinding.extraInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus && BaseApplication.getInstance().isMalaysiaUser && pageType != 3
                    && mBinding.extraInput.text.toString().trim().length == 5) {
                    loadCities(mBinding.extraInput.text.toString().trim())
                }
            }

    }

    /**
     * Trims characters at or below the space character, then sends the text to the address parser.
     * A failed response and a successful one without data both show address_parser_failed.
     */
    private fun parseString(text: String) {
        showLoadingView(R.string.loading)
        BaseRequest.parseAddress(text.trim { it <= ' ' })
            .toLiveDataResult()
            .observe(
                fragment,
                Observer { response ->
                    CommonHelper.dismissLoading()
                    if (response.isSuccess) {
                        if (response.data != null) {
                            setData(response.data as AddressData)
                        } else {
                            toast(R.string.address_parser_failed)
                        }
                    } else {
                        toast(R.string.address_parser_failed)
                    }
                }
            )
    }

    /**
     * Applies a parse result. Non-empty name, phone and address overwrite the matching fields, and
     * empty ones leave the fields as they were. divisions is asserted non-null, and an empty list
     * leaves the region unchanged.
     */
    private fun setData(addressData: AddressData) {
        mParserId = addressData.parseId
        if (addressData.name != null && addressData.name?.isNotEmpty()!!) {
            mBinding.phoneInput.setText(addressData.name)
        }
        if (addressData.phone != null && addressData.phone?.isNotEmpty()!!) {
            mBinding.nameInput.setText(addressData.phone)
        }
        if (addressData.address != null && addressData.address?.isNotEmpty()!!) {
            mBinding.createAddressDetailEt.setText(addressData.address)
        }
        val divisions = addressData.divisions!!
        if (divisions.isNotEmpty()) {
            // A single complete division is applied directly, with no dialog.
            if (divisions.size == 1) {
                if (divisions[0].isComplete) {
                    choseAddress(getLocalDto2CityData(divisions[0]))
                    return;
                }
            }
            // With several divisions, the candidate dialog opens only when the first one is
            // complete, and it is built from the whole AddressData. A lone incomplete division
            // also ends up here and is skipped.
            if (divisions[0].isComplete) {
                CandidatesDialogFragment()
                    .setData(addressData)
                    .setChoseCallBack { chose ->
                        choseAddress(getLocalDto2CityData(chose!!))
                    }
                    .showAsDialog(activity)
            }
        }
    }

    /**
     * Handles only a successful CONTACTS_PICK. Each cursor row overwrites the name field with the
     * trimmed display name and the phone field with formatPhoneNum of the number, so the last row
     * wins. managedQuery leaves the cursor's lifecycle to the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择联系人
        if (BestCargoCreateAddressFragment.CONTACTS_PICK == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                val contactData = data!!.data
                val c = requireActivity().managedQuery(contactData, null, null, null, null)
                if (c != null) {
                    while (c.moveToNext()) {
                        val name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                        val startPhone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        mBinding.phoneInput.setText(name!!.trim { it <= ' ' })
                        mBinding.nameInput.setText(formatPhoneNum(startPhone!!))
                    }
                }
            }
        }
    }

    /**
     * Turns on options-menu callbacks for this fragment and sets the layout.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
        setContentView(R.layout.fragment_cargo_create_address)
    }

    /**
     * Registers a listener under the ADD key. Submit calls it with the new address object. Returns
     * this for chaining.
     */
    fun addCreateCallBack(callback: BestFragment.ViewCallback<Any>): BestCargoCreateAddressFragment {
        addViewCallback(ADD, callback)
        return this
    }

    /**
     * Registers a listener under the EDIT key. Submit calls it with the updated object, which is
     * the same instance passed to setInfoData.
     */
    fun addEditCallBack(callback: BestFragment.ViewCallback<Any>): BestCargoCreateAddressFragment {
        addViewCallback(EDIT, callback)
        return this
    }

    /**
     * Sets the object to edit, or null to create a new one. It is not stored in the arguments
     * bundle.
     */
    fun setInfoData(data: Any?): BestCargoCreateAddressFragment {
        mData = data
        return this
    }

    /**
     * Inflates with attachToParent set to false, leaving attachment to the caller.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCargoCreateAddressBinding {
        return FragmentCargoCreateAddressBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Request code used by the contacts picker and checked in onActivityResult.
         */
        private val CONTACTS_PICK = 0x09
        private val KEY_TYPE = "type"
        private val PAGE_TYPE = "page_type"
        private val KEY_DATA = "object"
        private val HIDE_SAVA_BUTTON = "HIDE_SAVA_BUTTON"
        /**
         * Keys shared by addViewCallback and onViewCallback. They tell apart the results of
         * creating and editing.
         */
        val ADD = 0x01
        val EDIT = 0x02

        /**
         * Puts type, pageType and hideSaveButton into the arguments that initView reads. The
         * object to edit must be supplied separately through setInfoData.
         */
        fun getInstance(
                type: Int,
                hideSaveButton: Boolean = false,
                pageType: Int = 0
        ): BestCargoCreateAddressFragment {
            val fragment = BestCargoCreateAddressFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putInt(PAGE_TYPE, pageType)
            bundle.putBoolean(HIDE_SAVA_BUTTON, hideSaveButton)
            fragment.arguments = bundle
            return fragment
        }

        var clipText = ""
    }
}
