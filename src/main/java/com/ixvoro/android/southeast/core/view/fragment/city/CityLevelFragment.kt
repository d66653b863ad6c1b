/*
 * Shows two CityFragment pages in a tab pager, level 3 first and level 2 second, for picking an
 * address. When shown as a dialog it fills the screen anchored at the bottom. The setters store
 * the callback, the current address and the level, which initView uses to build the pages and
 * choose the opening tab. A single shared listener counts data loads and dismisses the loading
 * view once the count reaches the page count.
 */
package com.ixvoro.android.southeast.core.view.fragment.city

import com.ixvoro.android.southeast.core.R
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.adapter.FragmentTitleAdapter
import app.base.ui.BaseBindingFragment
import app.core.clickEvent
import app.model.Address2
import app.ui.binding.TabPagerScreenBinding
import app.view.event.BestFragment

/**
 * 市区级联选择
 */
class CityLevelFragment : BaseBindingFragment<TabPagerScreenBinding>() {
    private var cityCallback: BestFragment.ViewCallback<Address2>? = null
    private var cityData: Address2? = null
    /**
     * -1 means no explicit level, in which case the opening tab is derived from cityData.
     */
    private var level: Int = -1
    /**
     * Counts onDataLoaded calls across both pages and is reset each time the listener is
     * registered.
     */
    private var loadingCount = 0
    private lateinit var cityFragments: List<CityFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_pager_screen)
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the fragment is shown as a dialog, and resizes the window for the soft
        // keyboard.
        dialog?.let { dialog ->
            dialog.window!!.let {
                val lp = it.attributes
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                it.attributes = lp
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerScreenBinding {
        return TabPagerScreenBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mBinding.imageView.clickEvent {
            finish()
        }

        // The completion callback of either page closes this whole fragment.
        val cityFragment3 = CityFragment().setCurrentCityData(cityData).setCityLevel(3) {
            finish()
        }

        val cityFragment2 = CityFragment().setCurrentCityData(cityData).setCityLevel(2) {
            finish()
        }

        // The callback reaches the pages only if it was set before initView runs.
        cityCallback?.let { cityCallback ->
            cityFragment3.setCityCallback(cityCallback)
            cityFragment2.setCityCallback(cityCallback)
        }
        // This order fixes the tab indices (0 is level 3, 1 is level 2), and the currentItem
        // choices below depend on it.
        cityFragments = listOf(cityFragment3, cityFragment2)
        val cityFragmentList = cityFragments
        val pagerTitle = listOf(getString(R.string.cityLevel3Title), getString(R.string.cityLevel2Title))
        val titleAdapter = FragmentTitleAdapter(childFragmentManager, cityFragmentList, pagerTitle)
        mBinding.pager.adapter = titleAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.pager)
        // Keeps the neighbouring page alive, which with only two pages covers both of them.
        mBinding.pager.offscreenPageLimit = 1
        // Level 2 opens tab 1, and any other explicit value, such as 3 or 1, opens tab 0. Without
        // a level, a null districtId opens the level-2 tab, and with no cityData the pager keeps
        // its default page.
        if (level != -1) {
            if (level == 2) {
                mBinding.pager.currentItem = 1
            } else {
                mBinding.pager.currentItem = 0
            }
        } else {
            cityData?.let {
                if (it.districtId == null) {
                    mBinding.pager.currentItem = 1
                } else {
                    mBinding.pager.currentItem = 0
                }
            }
        }
        showDefaultLoadingView()
        registerLoadCompleteListener()
    }

    private fun registerLoadCompleteListener() {
        loadingCount = 0
        val onDataLoadedListener = object : CityFragment.OnDataLoadedListener {
            override fun onDataLoaded() {
                // The same listener instance is shared by both pages, so the count does not tell
                // which page reported.
                loadingCount += 1
                // hide the loading view once every page has loaded
                if (loadingCount == cityFragments.size) {
                    dismissLoadingView()
                }
            }
        }
        for (fragment in cityFragments) {
            fragment.setOnDataLoadedListener(onDataLoadedListener)
        }
    }

    fun setCityCallback(callback: BestFragment.ViewCallback<Address2>): CityLevelFragment {
        this.cityCallback = callback
        return this@CityLevelFragment
    }

    /**
     * Calling this with no arguments clears cityData and resets the level to -1.
     */
    fun setCurrentCityData(cityData: Address2? = null, level: Int = -1): CityLevelFragment {
        this.cityData = cityData
        this.level = level
        return this
    }
}
