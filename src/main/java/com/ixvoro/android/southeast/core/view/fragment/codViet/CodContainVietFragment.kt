/*
 * Builds a two-tab pager screen. initView pairs a list of fragments with a parallel list of
 * string-resource titles in FragmentTitleAdapter, attaches it to the view pager and links the tab
 * layout to that pager. onCreate sets the title and layout and asks the host activity to rotate
 * with the sensor. changeOrientation lets callers hide or restore the tab strip.
 */
package com.ixvoro.android.southeast.core.view.fragment.codViet

import com.ixvoro.android.southeast.core.R

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.ui.binding.TabPagerBinding

import app.adapter.FragmentTitleAdapter

import app.base.ui.BaseBindingFragment

class CodContainVietFragment: BaseBindingFragment<TabPagerBinding>() {


  /**
   * GONE takes the tab strip out of the layout, so the pager can use its space; VISIBLE brings it
   * back.
   */
  fun changeOrientation(show: Boolean) {
    if (show)
      mBinding.tabLayout.visibility = View.VISIBLE
    else mBinding.tabLayout.visibility = View.GONE
  }

  override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding =
    TabPagerBinding.inflate(inflater, container, false)

  override fun initView() {
    super.initView()
    // Fragments and titles are matched by index, so both lists must stay the same length and
    // order.
    val fragmentList = listOf<Fragment>(
      CodOverviewVietChartFragment(),
      CodOverviewVietChartFragment()

    )

    val titleList = listOf(
      getString(R.string.overview),
      getString(R.string.report)
    )
    val adapter = FragmentTitleAdapter(childFragmentManager, fragmentList, titleList)
    mBinding.viewPager.adapter = adapter
    mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    // With only two pages, a limit of 2 keeps both pages alive while the user switches tabs.
    mBinding.viewPager.offscreenPageLimit = 2
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(R.string.cod_viet_title)
    setContentView(R.layout.tab_pager)
    appCompatActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR


  }
}
