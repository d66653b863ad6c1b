/*
 * Lets the user type an address, shows matching suggestions, and hands the chosen or parsed
 * address to AddressParseInputFragment for completion. Each keystroke cancels any pending search
 * and schedules a new one 600 ms later, whose results fill cityAdapter. Tapping a suggestion, the
 * search icon or the result layout opens the parse screen with a division and level. That screen's
 * saveCallback is forwarded to this fragment's own saveCallback, after which this fragment
 * finishes. pageType and address come from the arguments set in getInstance.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.databinding.AddressParseItemBinding
import app.ui.binding.SearchPageBinding
import app.core.AppPrefs
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.model.Address2
import R.AddressInfo
import R.AddressParseRequest
import R.AddressSearchRequest
import R.AdministrativeDivision

class AddressInputFragment : BaseBindingFragment<SearchPageBinding>() {

    /**
     * Read from arguments in initView; it picks the addressType code sent with each search and is
     * passed on to the parse screen.
     */
    var pageType: Int = -1
    var address: String = ""

    /**
     * Runs on the main looper and holds the debounced search; every text change clears it first,
     * so at most one search is pending.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * Called with the final address text and Address2 when the parse screen saves, just before
     * this fragment finishes.
     */
    var saveCallback: ((String, Address2) -> Unit)? = null

    companion object {
        private const val TAG = "AddressInputFragment"

        private val PAGE_TYPE = "PAGE_TYPE"
        private val ADDRESS_VALUE = "ADDRESS_VALUE"

        /**
         * Arguments stored here are read back in initView; without them pageType stays -1 and
         * address stays empty.
         */
        fun getInstance(address: String, pageType: Int) =
            AddressInputFragment().apply {
                val args = Bundle()
                args.putInt(PAGE_TYPE, pageType)
                args.putString(ADDRESS_VALUE, address)
                arguments = args
            }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchPageBinding {
        return SearchPageBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(R.string.addressInputTitle)
        arguments?.let {
            pageType = it.getInt(PAGE_TYPE)
            address = it.getString(ADDRESS_VALUE) ?: ""
        }
        mBinding.apply {
            searchInput.requestFocus()
            // The text is set before the TextWatcher is added below, so it does not trigger the
            // debounced search; the explicit searchAddress call handles a prefilled address
            // instead.
            searchInput.setText(address)
        }
        if (address.isNotEmpty()) {
            searchAddress(address)
        }
        mBinding.resultList.layoutManager = LinearLayoutManager(context)
        mBinding.resultList.adapter = cityAdapter
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Dropping the previous pending search means fast typing of "a", "ab", "abc"
                // within 600 ms sends one request, for "abc".
                mHandler.removeCallbacksAndMessages(null)
                if (!s.isNullOrEmpty()) {
                    // Debounce typing before searching
                    mHandler.postDelayed({
                        // Skips the search if the fragment was destroyed between posting and
                        // running.
                        if (!isDestroyed) {
                            searchAddress(s.toString())
                        }
                    }, 600)
                } else {
                    // Empty input sends no request: the spinner is hidden, the hint is shown and
                    // the list is cleared.
                    Log.i(TAG, "输入框为空，隐藏列表")
                    mBinding.loadingBar.visibility = View.GONE
                    mBinding.hintText.visibility = View.VISIBLE
                    cityAdapter.setDataList(emptyList())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Shared by the search icon and result layout; it parses the whole input with fuzzy off
        // rather than picking a suggestion.
        val listener = View.OnClickListener {
            if (mBinding.searchInput.text.toString().isEmpty()) {
                toast(getString(R.string.addressHint))
                return@OnClickListener
            }
            showLoadingView(R.string.parsingAddress)
            val p = AddressParseRequest().apply {
                address = mBinding.searchInput.text.toString()
                fuzzy = false
            }
            BaseRequest.parseAddress(p).toLiveData()
                .observe(viewLifecycleOwner) { resource ->
                    if (view == null) {
                        return@observe
                    }
                    CommonHelper.dismissLoading()
                    // Only the first returned division is used, with level 2 when it has none. A
                    // failed or empty parse still opens the parse screen, with a null division.
                    if (resource.isSuccess && resource.data != null && !resource.data!!.divisions.isNullOrEmpty()) {
                        goParseInputFragment(
                            administrativeDivision = resource.data!!.divisions!![0],
                            level = resource.data!!.divisions!![0].level ?: 2
                        )
                    } else {
                        goParseInputFragment(
                            administrativeDivision = null
                        )
                    }
                }
        }
        mBinding.searchIcon.setOnClickListener(listener)
        mBinding.resultLayout.setOnClickListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any debounced search still queued so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Opens the parse screen with the current input text; level defaults to 2 when the caller
     * gives none.
     */
    private fun goParseInputFragment(
        administrativeDivision: AdministrativeDivision?,
        level: Int = 2
    ) {
        AddressParseInputFragment.getInstance(
            mBinding.searchInput.text.toString(),
            pageType,
            administrativeDivision,
            level
        ).apply {
            saveCallback = {address, cityData ->
                this@AddressInputFragment.saveCallback?.invoke(address, cityData)
                this@AddressInputFragment.finish()
            }
        }.show(requireActivity())
    }

    fun searchAddress(address: String) {
        mBinding.loadingBar.visibility = View.VISIBLE
        mBinding.hintText.visibility = View.GONE
        BaseRequest.search(AddressSearchRequest().apply {
            this.address = address
            // Any pageType other than the two modes, including an unset one, maps to "03".
            this.addressType = when (pageType) {
                AppPrefs.modePrimary -> "01"
                AppPrefs.modeSecondary -> "02"
                else -> "03"
            }
        }).toLiveData()
            .observe(viewLifecycleOwner) { resource ->
                if (view == null || mBinding.searchInput.text.toString() != address) {
                    return@observe
                }
                mBinding.loadingBar.visibility = View.GONE
                val list = resource.data
                // A failed request and an empty result look the same to the user: the hint is
                // shown and the list is cleared.
                if (!resource.isSuccess || list.isNullOrEmpty()) {
                    mBinding.hintText.visibility = View.VISIBLE
                    cityAdapter.setDataList(emptyList())
                } else {
                    mBinding.hintText.visibility = View.GONE
                    cityAdapter.setDataList(resource.data)
                }
            }
    }

    /**
     * Holds the suggestion rows; its item clicks open the parse screen the same way
     * goParseInputFragment does.
     */
    internal var cityAdapter: BaseLoadMoreAdapter<AddressInfo, BaseViewHolder> =
        object : BaseLoadMoreAdapter<AddressInfo, BaseViewHolder>(R.layout.address_parse_item) {

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                getItem(position)?.let { item ->
                    val itemBinding = AddressParseItemBinding.bind(holder.itemView)
                    // Level 3 rows show their level-3 division, and all other levels show the
                    // level-2 one.
                    val hint = if (item.level == 3) {
                        item.administrativeDivisionL3?.formatAddress()
                    } else {
                        item.administrativeDivisionL2?.formatAddress()
                    }
                    itemBinding.text.text = item.address + DeliveryNavigator.separator + hint
                    // Address-book entries take the selected icon even at level 3; otherwise level
                    // 3 gets its own icon and the rest share the normal one.
                    if (item.isAddressBook) {
                        itemBinding.icon.setBackgroundResource(
                            R.drawable.bg_selected
                        )
                    } else if (item.level == 3) {
                        itemBinding.icon.setBackgroundResource(
                            R.drawable.bg_tertiary
                        )
                    } else {
                        itemBinding.icon.setBackgroundResource(
                            R.drawable.bg_normal
                        )
                    }
                }
            }

            // Uses the same level-based division choice as the row text, with an empty address and
            // level 2 when those are null.
            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                getItem(position)?.let { item ->
                    AddressParseInputFragment.getInstance(
                        item.address ?: "",
                        pageType,
                        if (item.level != 3) {
                            item.administrativeDivisionL2
                        } else {
                            item.administrativeDivisionL3
                        },
                        item.level ?: 2
                    ).apply {
                        saveCallback = { address, cityData ->
                            this@AddressInputFragment.saveCallback?.invoke(address, cityData)
                            this@AddressInputFragment.finish()
                        }
                    }.show(requireActivity())
                }
            }
        }

}
