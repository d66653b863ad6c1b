/*
 * Hosts coupon lists as tabs in a ViewPager. An empty mTitleStr gives two tabs, valid and invalid,
 * under the generic coupon title; otherwise there are three tabs, unused, used and expired, under
 * mTitleStr. Each child CouponListFragment later calls setTabLayoutTitle to add its count to its
 * own tab.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.FragmentTitleAdapter
import app.base.ui.BaseBindingFragment
import app.ui.binding.TabPagerBinding4
import com.ixvoro.android.southeast.core.R

class MyCouponFragment : BaseBindingFragment<TabPagerBinding4>() {

    /**
     * Must be set before initView; the empty default selects the two-tab layout.
     */
    var mTitleStr = ""

    override fun initView() {
        super.initView()

        // Titles and fragments are built in the same order, so a list index equals the tab
        // position that CouponListFragment uses.
        val list:List<String>
        var title = mTitleStr
        val fragmentList:List<CouponListFragment> = if(mTitleStr.isNullOrEmpty()){
            title = getString(R.string.str_coupon)
            list = listOf(
                getString(R.string.string_coupon_valid),
                getString(R.string.string_coupon_invalid)
            )
            listOf(
                CouponListFragment.getInstance(CouponListFragment.TYPE_VALID),
                CouponListFragment.getInstance(CouponListFragment.TYPE_INVALID)
            )
        }else{
            list = listOf(
                getString(R.string.str_vn_tab_not_used),
                getString(R.string.str_vn_tab_used),
                getString(R.string.str_vn_tab_expired)
            )
            listOf(
                CouponListFragment.getInstance(CouponListFragment.TYPE_UNUSED),
                CouponListFragment.getInstance(CouponListFragment.TYPE_USED),
                CouponListFragment.getInstance(CouponListFragment.TYPE_EXPIRED)
            )

        }
        setTitle(title)
        checkUserBound()

        val adapter = FragmentTitleAdapter(childFragmentManager,fragmentList,list)
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // A limit equal to the tab count makes every page get created, so each child loads and
        // fills in its tab count without being opened.
        mBinding.viewPager.offscreenPageLimit = list.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_my_coupon)
    }

    /**
     * Throws if no tab exists at position; it relies on setupWithViewPager in initView having
     * created the tabs.
     */
    fun setTabLayoutTitle(position:Int,title:String){
        val tab = mBinding.tabLayout.getTabAt(position)!!
        tab.text = title
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding4 {
        return TabPagerBinding4.inflate(inflater, container, false)
    }

}
