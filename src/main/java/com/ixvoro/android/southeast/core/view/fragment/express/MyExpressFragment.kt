/*
 * Hosts two tabbed ExpressFragment pages: position 0 is the sent side and position 1 is the
 * received side. Each side has its own time window, its own list of selected status types and its
 * own ExpressFilterFragment. Choosing the filter menu item opens the current tab's filter dialog.
 * Its callback rebuilds the status chips in the flexbox, turns the chosen states into a
 * comma-separated code string plus two flags, and passes these with that side's time window to the
 * matching page's filter. initView must run before the menu or getFilterFragment are used, because
 * it assigns the lateinit filter fragments and models.
 */
package com.ixvoro.android.southeast.core.view.fragment.express

import com.ixvoro.android.southeast.core.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.FragmentTitleAdapter
import app.base.ui.BaseBindingFragment
import app.ui.binding.TabbedPagerBinding
import app.core.AppPrefs
import app.core.BaseApplication
import app.model.TimeFilter
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressState
import com.ixvoro.android.southeast.core.view.fragment.print.PrintContainFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class MyExpressFragment : BaseBindingFragment<TabbedPagerBinding>() {

    //发件
    private var sendTimeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())

    //收件
    private var receiveTimeFilter = TimeFilter(DateTime.now().minusDays(6), DateTime())

    //当前页面筛选要用的状态列表
    private val mSelectedSendStatusType = ArrayList<String>(6)
    private val mSelectedReceiveStatusType = ArrayList<String>(6)

    private lateinit var sendFilterFragment: ExpressFilterFragment
    private lateinit var receiverFilterFragment: ExpressFilterFragment

    /**
     * Both flags are reset and recomputed on every filter callback. They are shared by both tabs,
     * so they reflect whichever tab was filtered last.
     */
    private var hasProblem = false
    private var returnSign = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        this.setTitle(R.string.title_my_express)
        this.setContentView(R.layout.tabbed_pager)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_my_express, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFilter) {
            // A fast repeat tap is consumed here, so it never opens the dialog a second time.
            if (isFastEvent()) return true
            val filterFragment =
                if (this.mBinding.tabLayout.selectedTabPosition == 0) sendFilterFragment else receiverFilterFragment
            val selectedStatusType =
                if (this.mBinding.tabLayout.selectedTabPosition == 0) mSelectedSendStatusType else mSelectedReceiveStatusType
            // On the first open the dialog is null, so the callback is registered and the dialog
            // is shown. Later opens only reshow the existing dialog and keep the callback from
            // that first time.
            if (filterFragment.getDialog() == null) {
                filterFragment.setFilterChoseCallBack {
                    val stringBuilder = addFilterViews(selectedStatusType, it)
                    // The tab is read again when the callback fires, so the filter goes to
                    // whichever tab is current at that moment.
                    if (this.mBinding.tabLayout.selectedTabPosition == 0) {
                        models[0].filter(
                            stringBuilder.toString(),
                            hasProblem,
                            sendTimeFilter.filterType,
                            sendTimeFilter.startTime,
                            sendTimeFilter.endTime,
                            returnSign
                        )
                    } else {
                        models[1].filter(
                            stringBuilder.toString(),
                            hasProblem,
                            receiveTimeFilter.filterType,
                            receiveTimeFilter.startTime,
                            receiveTimeFilter.endTime,
                            returnSign
                        )
                    }
                }.showAsDialog(this.activity)
            } else {
                filterFragment.dialog!!.show()
            }
        }
        // The filter item is also passed on to the superclass instead of returning true.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabbedPagerBinding {
        return TabbedPagerBinding.inflate(inflater, container, false)
    }

    /**
     * Turns the chosen states into a code string. For example, CreatedSuccess followed by Abnormal
     * gives "00,01,02,04,09". Problem and ReturnSign add no code and only set their flags.
     * Returning adds "21" and also sets returnSign. A null list leaves the chips, flags and the
     * selected list empty and returns an empty builder.
     */
    private fun addFilterViews(
        selectedStatusType: ArrayList<String>,
        it: List<ExpressState>?
    ): StringBuilder {
        this.mBinding.flexboxLayout.removeAllViews()
        val stringBuilder = StringBuilder()
        hasProblem = false
        returnSign = false
        selectedStatusType.clear()
        it?.forEach { state ->
            selectedStatusType.add(state.type)
            when (state.type) {
                ExpressState.Problem.type -> hasProblem = true
                ExpressState.ReturnSign.type -> returnSign = true
                ExpressState.Returning.type -> {
                    // A comma is added only when earlier codes exist, so the string never starts
                    // with one.
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                    stringBuilder.append("21")
                    returnSign = true
                }
                ExpressState.CreatedSuccess.type -> {
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                    stringBuilder.append("00,01")
                }
                ExpressState.Abnormal.type -> {
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                    stringBuilder.append("02,04,09")
                }
                else -> {
                    if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                    stringBuilder.append(state.type)
                }
            }
            // The flexbox is passed so the item gets its layout params, but it is not attached
            // until the addView call below.
            val expressView =
                LayoutInflater.from(context).inflate(R.layout.layout_express_item, mBinding.flexboxLayout, false)
            expressView.findViewById<TextView>(R.id.stateText).text = getString(state.stringRes)
            mBinding.flexboxLayout.addView(expressView)
        }
        return stringBuilder
    }

    /**
     * Any type other than modePrimary returns the receiver-side fragment. Calling this before
     * initView throws, because the fragment is still unassigned.
     */
    fun getFilterFragment(type: Int): ExpressFilterFragment {
        return if (type == AppPrefs.modePrimary) sendFilterFragment
        else receiverFilterFragment
    }

    override fun initView() {
        super.initView()
        this.checkUserBound()
        // This must happen before the filter fragments are built, since those are given these
        // TimeFilter objects.
        if (BaseApplication.instance.isCambodiaUser()) {
            sendTimeFilter = TimeFilter(DateTime.now().minusDays(29), DateTime())
            receiveTimeFilter = TimeFilter(DateTime.now().minusDays(29), DateTime())
        }
        sendFilterFragment =
            ExpressFilterFragment().setType(AppPrefs.modePrimary).setSelectedStatusType(mSelectedSendStatusType).setTime(sendTimeFilter)
        receiverFilterFragment =
            ExpressFilterFragment().setType(AppPrefs.modeSecondary).setSelectedStatusType(mSelectedReceiveStatusType).setTime(receiveTimeFilter)

        this.mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The frame layout is visible only on the sent tab.
                mBinding.frameLayout.visibility =
                    if (tab.position == 0) View.VISIBLE else View.GONE
                if (tab.position == 0) {
                    BaseApplication.instance.trackEvent("我的_我的快递_我寄出的件")
                } else if (tab.position == 1) {
                    BaseApplication.instance.trackEvent("我的_我的快递_我收到的件")
                }
                // Rebuilds the chips from the newly selected tab's stored list. Each stored type
                // shows the first ExpressState with the same type, and a type with no match adds
                // no chip.
                this@MyExpressFragment.mBinding.flexboxLayout.removeAllViews()
                val selectedStatusType =
                    if (this@MyExpressFragment.mBinding.tabLayout.selectedTabPosition == 0) mSelectedSendStatusType else mSelectedReceiveStatusType
                selectedStatusType.forEach {
                    for (state in ExpressState.values()) {
                        if (it == state.type) {
                            val expressView =
                                LayoutInflater.from(context).inflate(R.layout.layout_express_item, mBinding.flexboxLayout, false)
                            expressView.findViewById<TextView>(R.id.stateText).text = getString(state.stringRes)
                            this@MyExpressFragment.mBinding.flexboxLayout.addView(expressView)
                            break
                        }
                    }
                }
            }

        })

        // Throttle button clicks to one per 500 ms before opening batch printing
        RxView.clicks(this.mBinding.button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            BaseApplication.instance.trackEvent("我的_我的快递_批量打印")
            PrintContainFragment().show(this.activity)

        }
        // Order matters: index 0 must be the sent page and index 1 the received page, matching the
        // titles and tab positions.
        models = listOf(
            ExpressFragment.getInstance(ExpressFragment.TYPE_SEND),
            ExpressFragment.getInstance(ExpressFragment.TYPE_RECEIVE)
        )
        // When a page reports a new time window, it is stored and pushed to that side's filter
        // fragment. The next filter callback then uses the same window the page shows.
        models[0].setClickListener(object : ExpressFragment.ClickListener {
            override fun setTime(timeFilter: TimeFilter) {
                sendTimeFilter = timeFilter
                sendFilterFragment.setTime(sendTimeFilter)
            }
        })
        models[1].setClickListener(object : ExpressFragment.ClickListener {
            override fun setTime(timeFilter: TimeFilter) {
                receiveTimeFilter = timeFilter
                receiverFilterFragment.setTime(receiveTimeFilter)
            }
        })
        val titles: List<String> = listOf(
            getString(R.string.txt_title_sent), getString(R.string.reason_cp_rec)
        )
        val fragmentTitleAdapter = FragmentTitleAdapter(childFragmentManager, models, titles)
        this.mBinding.viewPager.adapter = fragmentTitleAdapter
        this.mBinding.tabLayout.setupWithViewPager(this.mBinding.viewPager)
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        this.mBinding.viewPager.offscreenPageLimit = 2
    }

    /**
     * This is assigned only in initView. The filter callback indexes into it, so initView must run
     * before that callback fires.
     */
    private lateinit var models: List<ExpressFragment>
}
