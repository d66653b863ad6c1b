package com.ixvoro.android.southeast.core.view.fragment.address

import H1.a_2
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
import binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.doOnEditorAction
import app.core.dpToPx
import res.DrawableIds
import app.resources.LayoutIds
import res.StringIds
import app.base.ui.BaseBindingFragment
import java.util.concurrent.TimeUnit

class MyAddressFragment : BaseBindingFragment<TabPagerBinding>() {
    internal var condition: String? = null
    private lateinit var models: ArrayList<AddressFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringIds.order_manage_my_address_book)
        setContentView(LayoutIds.template_tab_pager)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        checkUserBound()
        val strings = arrayListOf(
            getString(StringIds.domestic_order_recipient_title),
            getString(StringIds.domestic_order_default_sender_title)
        )
        models = arrayListOf(
            AddressFragment.getInstance(AppPrefs.modePrimary),
            AddressFragment.getInstance(AppPrefs.modeSecondary)
        )
        // Only Vietnam users get a third page. Its index, 2, is the position the tab listener
        // checks.
        if (BaseApplication.instance.isVietnamUser()) {
            models.add(AddressFragment.getInstance(AppPrefs.modeTertiary))
            strings.add(getString(StringIds.domestic_order_3rd_pickup_title))
        }
        val fragmentPagerAdapter =
            ManagerAddressFragmentAdapter(childFragmentManager, models, strings)
        mBinding.viewPager.adapter = fragmentPagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // There are at most three pages, so a limit of 2 keeps all of them retained whichever page
        // is shown.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 2 exists only when the Vietnam page was added. The search area is
                // hidden on that page.
                if (tab.position == 2) {
                    mBinding.contentLayout.visibility = View.GONE
                } else {
                    mBinding.contentLayout.visibility = View.VISIBLE
                }

            }

        })

        val searchDrawable = resources.getDrawable(DrawableIds.searchIcon)
        searchDrawable.setBounds(
            0, 0, (13f).dpToPx,
            (13f).dpToPx
        )
        mBinding.searchInput.setCompoundDrawables(searchDrawable, null, null, null)
        mBinding.searchInput.doOnEditorAction { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims every character up to and including space, control characters among them.
                // The same condition is then applied to every page.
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
                // On losing focus, the title is hidden only if the box is empty, so a typed query
                // keeps it visible.
                if (mBinding.searchInput.text.toString().isEmpty()) {
                    mBinding.titleText.visibility = View.GONE
                }
            }
        }
        // Clears the search and resets the filter of every page
        a_2.a(mBinding.titleText)
            .B(500L, TimeUnit.MILLISECONDS)
            .v {
                (context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    mBinding.searchInput.windowToken, 0
                )
                mBinding.searchInput.clearFocus()
                mBinding.searchInput.setText("")
                mBinding.titleText.visibility = View.GONE
                // Pages are filtered again only if a non-empty search was applied. Clearing
                // without an earlier search just resets the box.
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
    ): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }
}
