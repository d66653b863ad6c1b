/*
 * Hosts the recharge and pay bill lists in a tab pager, with one filter dialog per tab, where tab
 * index 0 always means recharge. Each tab keeps its chosen statuses as BillState type codes and a
 * TimeFilter. initView hands each filter fragment that tab's list and time filter, then builds the
 * pager. The menu opens the current tab's dialog, whose callback refills the list, redraws the
 * status chips in the flexbox and calls filter on the matching list page. Switching tabs redraws
 * the chips from the stored list of the newly selected tab.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.FragmentTitleAdapter
import app.base.ui.BaseBindingFragment
import app.ui.binding.FlexTabPagerBinding
import com.google.android.material.tabs.TabLayout
import app.core.AppPrefs
import app.core.BaseApplication
import app.view.event.BestFragment
import app.model.TimeFilter
import org.joda.time.DateTime
import com.ixvoro.android.southeast.core.R

class MyWalletBillFragment : BaseBindingFragment<FlexTabPagerBinding>() {

    /**
     * Send holds the recharge tab's codes and receive holds the pay tab's; 6 is only the starting
     * capacity.
     */
    private val mSelectedSendStatusType = java.util.ArrayList<String>(6)
    private val mSelectedReceiveStatusType = java.util.ArrayList<String>(6)

    private var returnSign = false
    private var hasProblem = false
    /**
     * The default window runs from 31 days before creation to now. The startTime and endTime of
     * these objects are what get passed to filter.
     */
    private var sendTimeFilter = TimeFilter(DateTime.now().minusDays(31), DateTime())
    private var receiveTimeFilter =
        TimeFilter(DateTime.now().minusDays(31), DateTime())
    private lateinit var models: List<WalletBillFragment>
    fun getFilterFragment(pos: Int): WalletBillFilterFragment {
        // Compares pos with AppPrefs.modePrimary rather than with tab index 0; any other value
        // returns the pay filter.
        return if (pos == AppPrefs.modePrimary) rechargeFilterFragment else payFilterFragment
    }

    private lateinit var rechargeFilterFragment: WalletBillFilterFragment
    private lateinit var payFilterFragment: WalletBillFilterFragment


    /**
     * Rebuilds the chips and the given code list from the chosen states, in order, and returns the
     * codes joined by commas: [Paying, Pay_Cancel] gives "PAYING,CANCEL". A null or empty list
     * leaves no chips, an empty code list and an empty builder.
     */
    private fun addFilterViews(
        mSelectedStatusType: java.util.ArrayList<String>,
        list: List<BillState>?
    ): StringBuilder {
        mBinding.flexboxLayout.removeAllViews()
        val stringBuilder = StringBuilder()
        hasProblem = false
        returnSign = false
        // Clearing first makes the list mirror the latest dialog choice instead of accumulating
        // across calls.
        mSelectedStatusType.clear()

        if (list?.isNotEmpty() == true) {
            for (showType in list) {
                mSelectedStatusType.add(showType.type)

                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }

                stringBuilder.append(showType.type)
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.filter_item, mBinding.flexboxLayout, false)
                view.findViewById<TextView>(R.id.itemText)
                    .setText(getString(showType.stringRes))
                mBinding.flexboxLayout.addView(view)
            }
        }
        return stringBuilder
    }

    override fun initView() {
        rechargeFilterFragment = WalletBillFilterFragment().setType(AppPrefs.modePrimary)
            .setSelectedStatusType(mSelectedSendStatusType).setTime(sendTimeFilter)
        payFilterFragment = WalletBillFilterFragment().setType(AppPrefs.modeSecondary)
            .setSelectedStatusType(mSelectedReceiveStatusType).setTime(receiveTimeFilter)

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mBinding.flexboxLayout.removeAllViews()
                val mSelectedStatusType: java.util.ArrayList<String>
                when (mBinding.tabLayout.selectedTabPosition) {
                    0 ->
                        mSelectedStatusType = mSelectedSendStatusType
                    else ->
                        mSelectedStatusType = mSelectedReceiveStatusType

                }

                when (mBinding.tabLayout.selectedTabPosition) {
                    0 -> BaseApplication.getInstance().trackEvent(
                        "我的_电子钱包_充值"
                    )
                    else -> BaseApplication.getInstance().trackEvent(
                        "我的_电子钱包_支付"
                    )
                }

                // Maps each stored code back to the first BillState with that type to get its
                // label; a code matching no state adds no chip. Chips keep the stored order.
                for (showType in mSelectedStatusType) {
                    for (showType2 in BillState.values()) {
                        if (showType == showType2.type) {
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.filter_item, mBinding.flexboxLayout, false)
                            view.findViewById<TextView>(R.id.itemText)
                                .setText(getString(showType2.stringRes))
                            mBinding.flexboxLayout.addView(view)
                            break
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })



        // The order must match the titles and the tab indexes, because the filter callback sends
        // tab 0 to models[0] and the others to models[1].
        models = listOf(
            WalletBillFragment.getInstance(WalletBillFragment.TYPE_RECHARGE),
            WalletBillFragment.getInstance(WalletBillFragment.TYPE_PAY)
        )
        val titles = listOf(getString(R.string.wallet_Electronic_recharge),getString(R.string.wallet_Electronic_pay))

        val adapter = FragmentTitleAdapter(childFragmentManager, models, titles)
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // A limit of 2 keeps both pages alive, so a filter applied to one page is not lost when
        // the user switches tabs.
        mBinding.viewPager.offscreenPageLimit = 2

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setTitle(R.string.wallet_bill)
        setContentView(R.layout.wallet_bill)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.wallet_bill, menu)

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuFilter -> {
                // When isFastEvent reports true, the tap is consumed without opening anything.
                if (isFastEvent()) {
                    return true
                }

                val filterFragment: WalletBillFilterFragment = when (mBinding.tabLayout.selectedTabPosition) {
                    0 ->
                        rechargeFilterFragment
                    else ->
                        payFilterFragment

                }
                val mSelectedStatusType: java.util.ArrayList<String> = when (mBinding.tabLayout.selectedTabPosition) {
                    0 ->
                        mSelectedSendStatusType
                    else ->
                        mSelectedReceiveStatusType

                }

                // The first open registers the callback and creates the dialog. Later opens only
                // reshow that dialog, so the callback and the tab list it captured stay the ones
                // set the first time.
                if (filterFragment.dialog == null) {
                    filterFragment.setFilterChoseCallBack(object : BestFragment.ViewCallback<List<BillState>> {
                        override fun onViewCallback(list: List<BillState>?) {

                            // Refills this tab's code list from the dialog result before
                            // filtering, so the list page receives the new codes.
                            addFilterViews(mSelectedStatusType, list)

                            when (mBinding.tabLayout.selectedTabPosition) {
                                0 ->
                                   models[0].filter(mSelectedStatusType, sendTimeFilter.startTime, sendTimeFilter.endTime)
                                else ->
                                    models[1].filter(mSelectedStatusType, receiveTimeFilter.startTime, receiveTimeFilter.endTime)

                            }
                        }
                    }).showAsDialog(activity)
                } else {
                    filterFragment.dialog!!.show()
                }
            }

        }



        // Reached even after the filter item is handled, so the result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FlexTabPagerBinding {
        return FlexTabPagerBinding.inflate(inflater, container, false)
    }

}
