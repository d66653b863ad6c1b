/*
 * Hosts the identity-verification tabs: a TabLayout bound to a ViewPager, with custom tab views
 * titled from titleList. The embedded AuthConfirmFragment calls setTabChange to lock or unlock tab
 * clicks, and changeFaceTab selects the second tab. Both rely on initView having already run,
 * because the tab setup and touchables are assigned there.
 */
package com.ixvoro.android.southeast.core.view.fragment.auth

import com.ixvoro.android.southeast.core.R

import app.adapter.FragmentTitleAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ui.BaseBindingFragment
import app.ui.binding.TabPagerBinding

class AuthHomeFragment : BaseBindingFragment<TabPagerBinding>() {

    /**
     * Snapshot of the tab layout's touchable views, taken at the end of initView. It is lateinit,
     * so calling setTabChange before then throws.
     */
    lateinit var touchables: ArrayList<View>
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    lateinit var titleList: List<String>
    lateinit var logoRes: List<Int>

    /**
     * Created together with this host and placed in the pager; it casts its parentFragment to this
     * class.
     */
    val authConfirmFragment = AuthConfirmFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragmentAuthHome)
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.authTitle)

        titleList = listOf(
            getString(R.string.authConfirmTabTitle),
            getString(R.string.authFaceTabTitle)
        )
        logoRes = listOf(
            R.drawable.icAuthConfirm,
            R.drawable.icAuthFace
        )

        val fragmentList =
            listOf(
                authConfirmFragment
            )
        mBinding.viewPager.adapter =
            FragmentTitleAdapter(childFragmentManager, fragmentList, titleList)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // With two titles the limit is 2, so pages are kept rather than recreated when switching.
        mBinding.viewPager.offscreenPageLimit = titleList.size
        mBinding.viewPager.setScrollable(false)
        mBinding.tabLayout.getTabAt(0)?.customView = getTabView(0)
        mBinding.tabLayout.getTabAt(1)?.customView = getTabView(1)

        touchables = mBinding.tabLayout.touchables
    }

    private fun getTabView(position: Int): View? {
        // Inflated with a null parent because the TabLayout attaches it as the tab's custom view.
        val view = LayoutInflater.from(activity).inflate(R.layout.itemAuthTab, null)
        view.findViewById<TextView>(R.id.tvTabTitle)
            .text = titleList[position]
        return view
    }

    fun setTabChange(clickable: Boolean) {
        touchables.forEach {
            it.isClickable = clickable
        }
    }

    fun changeFaceTab() {
        //  1--人脸识别
        mBinding.tabLayout.getTabAt(1)?.select()
    }
}
