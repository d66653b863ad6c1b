/*
 * Lets the user type a free-text address, choose a province, city and district in a
 * CityLevelFragment dialog, and send both in an address-parse request. getInstance packs the
 * arguments, and initView unpacks them into mSelectedCityData, address and level. The save menu
 * item and the search button both run saveAddressBefore. It checks the input against level, may
 * ask for confirmation, and then calls saveAddressRequest. When the response arrives, saveCallback
 * gets the typed text and the selected Address2, which the parse result may overwrite, and the
 * fragment finishes.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.ixvoro.android.southeast.core.view.widget.TipPopupWindow
import app.core.BaseRequest
import app.core.BaseApplication
import app.ui.binding.SearchBarBinding
import R.AddressParseRequest
import R.AdministrativeDivision
import app.model.Address2
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper

class AddressParseInputFragment : BaseBindingFragment<SearchBarBinding>() {
    companion object {
        private const val TAG = "AddressInputFragment"

        private val PAGE_TYPE = "PAGE_TYPE"
        private val ADDRESS_VALUE = "ADDRESS_VALUE"
        private val CITY_DATA = "CITY_DATA"
        private val Level = "LEVEL"

        /**
         * Copies each name and id pair from the division into an Address2, using null where a
         * level is missing. The Address2 goes into the bundle. When data is null, CITY_DATA is
         * left out and initView leaves mSelectedCityData null.
         */
        fun getInstance(address: String, pageType: Int = -1, data: AdministrativeDivision?,
                        level: Int): AddressParseInputFragment {
            val fragment = AddressParseInputFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_TYPE, pageType)
            bundle.putString(ADDRESS_VALUE, address)
            if (data != null) {
                val cityData = Address2()
                cityData.province = data.province?.name
                cityData.provinceId = data.province?.id
                cityData.city = data.city?.name
                cityData.cityId = data.city?.id
                cityData.district = data.district?.name
                cityData.districtId = data.district?.id
                bundle.putSerializable(CITY_DATA, cityData)
            }
            bundle.putInt(Level, level)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until the arguments or the city dialog supply it. saveAddressBefore returns early
     * while it is null, so the later !! uses in saveAddressRequest only run on a non-null value.
     */
    private var mSelectedCityData: Address2? = null

    var saveCallback: ((address: String, data: Address2) -> Unit)? = null

    /**
     * Set to true only after the user picks a division in the dialog. After that, saving first
     * shows a confirmation dialog.
     */
    var showConfirmDialog = false

    var pageType = -1
    var address = ""
    /**
     * Level 3 requires a district and labels the footer as street. Any other value, such as 2,
     * requires only province and city.
     */
    var level = 2

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            SearchBarBinding.inflate(inflater, container, false)


    override fun initView() {
        setTitle(R.string.menuCoverageCheck)

        setHasOptionsMenu(true)

        arguments?.run {
            pageType = getInt(PAGE_TYPE)
            address = getString(ADDRESS_VALUE) ?: ""
            mSelectedCityData = this.getSerializable(CITY_DATA) as Address2?
            mSelectedCityData?.run { choseAddress(this) }
            // The default of 2 applies only when the key is absent. getInstance always writes this
            // key.
            level = this.getInt(Level, 2)
            setAddressLevelView(level)
        }
        mBinding.placeholder.text = "${getString(R.string.address)}:"
        mBinding.input.setText(address)

        mBinding.right.setOnClickListener {
            mBinding.right.isSelected = !mBinding.right.isSelected
        }

        mBinding.label.setOnClickListener {
            CityLevelFragment().setCurrentCityData(mSelectedCityData, level)
                    .setCityCallback {
                        showConfirmDialog = true
                        choseAddress(it!!)
                        // A complete division gives level 2. An incomplete one gives level 3, so
                        // saving will then also demand a district.
                        level = if (it.isComplete) 2 else 3

                        setAddressLevelView(level)
                    }
                    .showAsDialog(activity)
        }
        mBinding.btnSearch.setOnClickListener { saveAddressBefore() }
        mBinding.left.setOnClickListener {
            TipPopupWindow.show(requireContext(), it!!, getString(R.string.addressInputTip))
        }
    }

    private fun choseAddress(cityData: Address2) {
        mSelectedCityData = cityData
        mBinding.label.text = mSelectedCityData?.getFullAddress()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu before inflating, so only the address_parse items are shown.
        menu.clear()
        inflater.inflate(R.menu.address_parse, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuSave) {
            saveAddressBefore()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveAddressBefore() {
        if (mBinding.input.text.toString().isEmpty()) {
            toast(getString(R.string.addressKeyInputError))
            return
        }
        // This label is added to the error toast to name the level the user still has to pick.
        val addressLevel = if (level == 3) {
            getString(R.string.street)
        } else {
            getString(R.string.districtHint)
        }
        if (mSelectedCityData == null) {
            // For non-Chinese languages a space separates the message from the level word. For
            // Chinese the two are joined directly.
            toast(getString(R.string.addressCityNotify) +
                    if (!BaseApplication.getInstance().isChineseLanguage)
                        " $addressLevel"
                    else
                        addressLevel)
            return
        }
        // At level 2 the district may stay null. Level 3 adds the district check below.
        if (level == 2) {
            if (mSelectedCityData!!.province == null || mSelectedCityData!!.city == null) {
                toast(getString(R.string.addressCityNotify) +
                        if (!BaseApplication.getInstance().isChineseLanguage)
                            " $addressLevel"
                        else
                            addressLevel)
                return
            }
        }
        if (level == 3) {
            if (mSelectedCityData!!.province == null || mSelectedCityData!!.city == null || mSelectedCityData!!.district == null) {
                toast(getString(R.string.addressCityNotify) +
                        if (!BaseApplication.getInstance().isChineseLanguage)
                            " $addressLevel"
                        else
                            addressLevel)
                return
            }
        }
        // If the user has not changed the division since the fragment opened, the request goes out
        // without confirmation.
        if (showConfirmDialog) {
            AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(getString(R.string.wantToSaveAddress, mSelectedCityData!!.getFullAddress()))
                .setPositiveButton(R.string.confirm) { _, _ ->
                    saveAddressRequest()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            saveAddressRequest()
        }
    }

    private fun saveAddressRequest() {

        showLoadingView(R.string.dealWithLoadingText)
        val request = AddressParseRequest()
        request.address = mBinding.input.text.toString()
        request.province = mSelectedCityData!!.province
        // A missing id is sent as 0.
        request.provinceId = mSelectedCityData!!.provinceId ?: 0
        request.city = mSelectedCityData!!.city
        request.cityId = mSelectedCityData!!.cityId ?: 0
        request.district = mSelectedCityData!!.district
        request.districtId = mSelectedCityData!!.districtId ?: 0
        BaseRequest.parseAddress(request).toLiveData().observe(viewLifecycleOwner
        ) {
            // Skips the result if the fragment's view is already gone, so mBinding is not touched
            // without a view.
            if (view == null) return@observe

            CommonHelper.dismissLoading()
            // Only a successful, parsed response whose first division is complete replaces the
            // selection. Any other result falls through and saves the user's own choice.
            if (it.isSuccess && it.data?.isParsed == true) {
                if (!it.data?.divisions.isNullOrEmpty() && it.data!!.divisions!![0].isComplete){
                    // Take over the division of the first complete parse result
                    val parsedCompleteAddress = it.data!!.divisions!![0]
                    var message = getString(R.string.addressParsedTip,
                            parsedCompleteAddress.formatAddress())
                    BaseApplication.getInstance().showToast(message)
                    // Changes the same Address2 object in place, so the callback receives the
                    // parsed values. Province and city ids are asserted non-null, but district may
                    // be null.
                    mSelectedCityData!!.apply {
                        province = parsedCompleteAddress.province!!.name
                        provinceId = parsedCompleteAddress.province!!.id!!
                        city = parsedCompleteAddress.city!!.name
                        cityId = parsedCompleteAddress.city!!.id!!
                        district = parsedCompleteAddress.district?.name
                        districtId = parsedCompleteAddress.district?.id
                    }
                    saveCallback?.invoke(mBinding.input.text.toString(), mSelectedCityData!!)
                    finish()
                    return@observe
                }
            }
            // A failed or incomplete parse still hands back the user's selection and closes the
            // page.
            saveCallback?.invoke(mBinding.input.text.toString(), mSelectedCityData!!)
            finish()
        }
    }

    /**
     * Matches the footer label to level, using the same rule as saveAddressBefore.
     */
    private fun setAddressLevelView(type: Int) {
        mBinding.run {
            footer.text = "${if (type == 3)
                getString(R.string.street) else getString(R.string.districtHint)}:"
        }
    }
}
