/*
 * Hosts the bill pages in a ViewPager under a tab bar, and decides how many pages there are from
 * the flag in UserSession.loadingLiveData. loadUserStatus fetches prepay info and posts that flag.
 * The observer then builds the page array (two pages when the flag is true, otherwise one) and
 * calls initTab. The time-filter menu action is forwarded to the visible page if that page
 * implements OnShowTimeFilter.
 */
package com.ixvoro.android.southeast.core.view.fragment.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseBindingFragment
import app.core.BaseRequest
import app.core.UserSession
import app.ui.binding.TabPagerBinding4
import com.ixvoro.android.southeast.core.R
import com.google.android.material.tabs.TabLayout

class MyBillFragment : BaseBindingFragment<TabPagerBinding4>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    setTitle(R.string.kuai_jian_jiaoyigu_en)
    setContentView(R.layout.tab_pager_4)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.bill_menu_settings, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_bill_time_filter -> {
        // isFastEvent swallows rapid repeat taps, so the filter popup is not opened twice.
        if (isFastEvent()) return true
        // The current pager position indexes the fragments array. instantiateItem keeps that array
        // pointing at the live page instances.
        val fragment = fragments[mBinding.viewPager.currentItem]
        if (fragment is OnShowTimeFilter) {
          fragment.showTimeFilter()
        }
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    UserSession.loadingLiveData.observe(viewLifecycleOwner) {
      // Once the pages exist, later flag changes do not rebuild them. The adapter is set again
      // only if the view was recreated and has no adapter.
      if(this::fragments.isInitialized) {
        if (mBinding.viewPager.adapter == null) initTab()
        return@observe
      }
      // A true flag adds the COD loan page after the bill list page.
      fragments = if (it) {
        arrayOf(MyBillListFragment(), CodLoanFragment())
      } else {
        arrayOf(MyBillListFragment())
      }
      initTab()
    }
    loadUserStatus()
  }

  private lateinit var fragments: Array<Fragment>

  private fun initTab() {
    // With only one page, the tab bar is hidden.
    mBinding.tabLayout.isVisible = fragments.size != 1
    mBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
      override fun getItem(position: Int): Fragment {
        return fragments[position]
      }

      override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment that childFragmentManager already holds instead of the one
        // from getItem. Storing it keeps the menu action aimed at the page actually shown.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
      }

      override fun getCount(): Int {
        return fragments.size
      }
    }
    mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        // This listener and the tab listener below keep the selected tab and the pager page in
        // step in both directions.
        mBinding.tabLayout.getTabAt(position)?.select()
      }

    })
    mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

      override fun onTabReselected(tab: TabLayout.Tab?) {

      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        mBinding.viewPager.currentItem = tab.position
      }

    })
  }

  private fun loadUserStatus() {
    // The loading view stays up until the prepay info response arrives.
    showLoadingView(getString(R.string.是否显示COD预支界面加载框))
    BaseRequest.prepayInfo().toLiveDataResult().observe(this, Observer {
      dismissLoadingView()
      // Missing data or a failed request posts false, so only the bill list page is shown.
      if(it?.data == null || !it.isSuccess){
        UserSession.loadingLiveData.postValue(false)
        return@Observer
      }
      UserSession.loadingLiveData.postValue(it.data?.loadingFlag)
    })
  }

  /**
   * Implemented by pages that can open a time-range picker from the host's menu.
   */
  interface OnShowTimeFilter {
    fun showTimeFilter()
  }

  override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding4 {
    return TabPagerBinding4.inflate(inflater, container, false)
  }


}
