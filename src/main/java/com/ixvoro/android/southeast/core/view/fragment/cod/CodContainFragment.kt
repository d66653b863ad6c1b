/*
 * Hosts two tabs in a ViewPager: CodChartFragment and CodDayPayBackFragment. The activity is set
 * to follow the sensor's orientation. CodChartFragment calls changeOrientation when it rotates, so
 * the tab strip is hidden in landscape and shown in portrait.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.adapter.FragmentTitleAdapter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ui.BaseBindingFragment
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import app.core.BaseApplication
import com.ixvoro.android.southeast.core.R

class CodContainFragment : BaseBindingFragment<TabPagerBinding>() {

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding = TabPagerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.codTitle)
        setContentView(R.layout.tab_pager)
        appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    /**
     * Only toggles the tab strip's visibility; the pager and its pages are left as they are.
     */
    fun changeOrientation(isPortrait: Boolean) {
        if (isPortrait) {
            mBinding?.tabLayout!!.visibility = View.VISIBLE
        } else {
            mBinding?.tabLayout!!.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()
        checkUserBound()
        val list = listOf<Fragment>(CodChartFragment(), CodDayPayBackFragment())
        val titles = listOf(getString(R.string.codChartTab), getString(R.string.dailyPaybackTab))
        val adapter = FragmentTitleAdapter(childFragmentManager, list, titles)
        mBinding?.viewPager!!.adapter = adapter
        mBinding?.tabLayout!!.setupWithViewPager(mBinding?.viewPager!!)
        // Keeping up to 2 offscreen pages keeps both tab fragments alive, so the chart keeps its
        // loaded month while the other tab is shown.
        mBinding?.viewPager!!.offscreenPageLimit = 2

        mBinding?.tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override  fun onTabSelected(tab: TabLayout.Tab?) {
                // Only selecting the second tab, daily payback, sends a tracking event.
                when (tab!!.position) {
                    1 -> BaseApplication.getInstance().trackEvent("我的_COD统计_每日回款")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override  fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
