/*
 * Shows an address book as tabbed pages under one search box: two address lists, or three for
 * Vietnam users. onCreate sets the title and layout, and initView builds the pager and wires the
 * search. A search action trims the input, stores it in condition and pushes it into every page's
 * filter. Tapping the title text hides the keyboard, empties the box and resets the page filters
 * with an empty string. The title text appears while the box has focus and is hidden when focus
 * leaves an empty box. Selecting the third tab hides the content layout.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.doOnEditorAction
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.ui.binding.SearchTabPagerBinding
import java.util.concurrent.TimeUnit

class MyAddressFragment : BaseBindingFragment<SearchTabPagerBinding>() {
    /**
     * Last search text applied to the pages. It is null until the first search and empty after a
     * reset.
     */
    internal var condition: String? = null
    /**
     * Page fragments in tab order; each one receives every filter call.
     */
    private lateinit var models: ArrayList<AddressFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.order_manage_my_address_book)
        setContentView(R.layout.search_tab_pager)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        checkUserBound()
        val strings = arrayListOf(
            getString(R.string.domestic_order_default_sender_title),
            getString(R.string.domestic_order_recipient_title)
        )
        // This list must stay in the same order as strings, because the adapter pairs pages and
        // titles by index.
        models = arrayListOf(
            AddressFragment.getInstance(AppPrefs.modePrimary),
            AddressFragment.getInstance(AppPrefs.modeSecondary)
        )
        // Only Vietnam users get a third page, so tab index 2 exists only in that case.
        if (BaseApplication.instance.isVietnamUser()) {
            models.add(AddressFragment.getInstance(AppPrefs.modeTertiary))
            strings.add(getString(R.string.domestic_order_3rd_pickup_title))
        }
        val fragmentPagerAdapter =
            ManagerAddressFragmentAdapter(childFragmentManager, models, strings)
        mBinding.viewPager.adapter = fragmentPagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages no
        // page is torn down when switching tabs.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 2 is the third tab. The content layout is hidden only there and shown
                // again on any other tab.
                if (tab.position == 2) {
                    mBinding.contentLayout.visibility = View.GONE
                } else {
                    mBinding.contentLayout.visibility = View.VISIBLE
                }

            }

        })

        val searchDrawable = resources.getDrawable(R.drawable.search_icon)
        // The bounds are set to a 13dp square because setCompoundDrawables draws the drawable with
        // its current bounds rather than its intrinsic size.
        searchDrawable.setBounds(
            0, 0, CommonHelper.dpToPx(13f),
            CommonHelper.dpToPx(13f)
        )
        mBinding.searchInput.setCompoundDrawables(searchDrawable, null, null, null)
        mBinding.searchInput.doOnEditorAction { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Every character up to and including the space is trimmed, so leading and
                // trailing control characters are removed as well as spaces.
                condition = mBinding.searchInput.text.toString().trim { it <= ' ' }
                for (fragment in models) {
                    fragment.filter(condition!!)
                }
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    mBinding.searchInput.windowToken, 0
                )
            }
            false
        }
        mBinding.searchInput.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                mBinding.titleText.visibility = View.VISIBLE
            } else {
                // The title stays visible after focus loss while text remains, so the clear action
                // can still be reached.
                if (mBinding.searchInput.text.toString().isEmpty()) {
                    mBinding.titleText.visibility = View.GONE
                }
            }
        }
        // Clears the search and resets the filter of every page
        RxView.clicks(mBinding.titleText)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    mBinding.searchInput.windowToken, 0
                )
                // Focus is cleared before the text is emptied, so the focus listener sees focus
                // leave while the box still holds text and leaves the title alone. The next line
                // then hides the title explicitly.
                mBinding.searchInput.clearFocus()
                mBinding.searchInput.setText("")
                mBinding.titleText.visibility = View.GONE
                // Filters are re-run only if a non-empty search was applied. If the user never
                // searched, or the search was already cleared, the reset is skipped.
                if (condition != null && condition!!.isNotEmpty()) {
                    condition = ""
                    for (fragment in models) {
                        fragment.filter(condition!!)
                    }
                }
            }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchTabPagerBinding {
        return SearchTabPagerBinding.inflate(inflater, container, false)
    }
}
