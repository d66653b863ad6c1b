/*
 * Shows two order lists, not printed and printed, as tabs of one pager, with a check-all box and a
 * print button shared by both. Both controls always act on the page of the selected tab: models is
 * indexed by the tab position, and notifyData copies that page's check-all state and selected
 * count back into the box and button. The print button gathers the codes of checked items and
 * opens PrintOptionFragment. Its result clears the box and reloads that page. An info dialog opens
 * by itself the first time, and the menu can open it again.
 */
package com.ixvoro.android.southeast.core.view.fragment.print

import com.ixvoro.android.southeast.core.R
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import app.adapter.FragmentTitleAdapter
import app.base.ui.BaseBindingFragment
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.formatLocalized
import app.ui.binding.TabPagerBinding2
import app.view.event.BestFragment
import java.util.ArrayList
import java.util.Arrays

class PrintContainFragment :BaseBindingFragment<TabPagerBinding2>(){


    /**
     * 所有包含的fragment
     */
    internal var models: List<PrintSelectOrderFragment>? = null
    /**
     * AppPrefs first-use key that limits the automatic info dialog to a single showing.
     */
    internal var key = "PrintInfo"


    override fun initView() {

        super.initView()

        // The key is marked before the dialog is shown, so later calls to initView skip the dialog
        // even if it was never confirmed.
        if (!AppPrefs.isFirstUseMarked(key)) {
            AppPrefs.markFirstUse(key)
            showInfoDialog()
        }
        // The order here must match titles below and the tab order, because selectedTabPosition is
        // used as an index into this list.
        models = listOf(
                PrintSelectOrderFragment.getInstance(PrintSelectOrderFragment.NOT_PRINT),
                PrintSelectOrderFragment.getInstance(PrintSelectOrderFragment.PRINTED))


        val titles = listOf(getString(R.string.notPrinted), getString(R.string.printed))
        mBinding.pager.adapter = FragmentTitleAdapter(childFragmentManager, models!!, titles)
        mBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                notifyData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        mBinding.tabs.setupWithViewPager(mBinding.pager)

        // Keeps both pages attached, so each page's check state survives switching tabs.
        mBinding.pager.offscreenPageLimit = 2

        // Check-all applies only to the page on the selected tab. setChecked from notifyData does
        // not fire this click listener.
        mBinding.checkBox.setOnClickListener {
            models!![mBinding.tabs.selectedTabPosition].checkAll(mBinding.checkBox.isChecked)
        }

        setOnClickListener(Arrays.asList(mBinding.button), object : BestFragment.ViewCallback<Int?> {
            override fun onViewCallback(integer: Int?) {
                // The callback acts only on 0, and mBinding.button is the only view in the list
                // passed in.
                if (integer != null && integer == 0) {
                    // With nothing selected on the current page, a toast is shown and no print
                    // dialog opens.
                    if (models!![mBinding.tabs.selectedTabPosition].selectedCounts == 0) {
                        toast(R.string.noOrderSelected)
                        return
                    }
                    val mails = ArrayList<String>()
                    // Collects the code of each checked item on the current page, and the !!
                    // throws if a checked item has a null code.
                    for (item in models!![mBinding.tabs.selectedTabPosition].dataList) {
                        if (item.isChecked) {
                            mails.add(item.code!!)
                        }
                    }
                    BaseApplication.getInstance().trackEvent("我的_我的快递_批量打印_打印")
                    PrintOptionFragment()
                            .setDataSource(mails)
                            .setFragmentResult(object : BestFragment.ViewCallback<Any> {
                                override fun onViewCallback(o: Any) {
                                    // After printing, the box is unchecked and the page reloads
                                    // with true, so items that were just printed leave the not
                                    // printed list.
                                    mBinding.checkBox.isChecked = false
                                    models!![mBinding.tabs.selectedTabPosition].loadData(true)
                                }
                            }).show(activity)
                }
            }
        })

    }


    /**
     * Syncs the shared controls with the current page. For example, with 3 items checked the
     * button shows printSelectedCount formatted with 3.
     */
    fun notifyData() {
        mBinding.checkBox.isChecked = models!![mBinding.tabs.selectedTabPosition].isCheckAll
        mBinding.button.text = formatLocalized(getString(R.string.printSelectedCount), models!![mBinding.tabs.selectedTabPosition].selectedCounts)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.printTitle)
        setContentView(R.layout.tab_pager_2)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu so that only the print info menu is shown.
        menu.clear()
        inflater.inflate(R.menu.print_info_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.infoItem) {
            showInfoDialog()
        }
        // Calls super even after showing the dialog, so the info item is not reported as consumed.
        return super.onOptionsItemSelected(item)
    }


    /**
     * 显示信息对话框
     */
    fun showInfoDialog() {
        AlertDialog.Builder(context)
                .setMessage(R.string.printInfoMessage)
                .setNegativeButton(getString(R.string.confirm)) { dialog, which -> dialog.dismiss() }.show()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): TabPagerBinding2 {

        return TabPagerBinding2.inflate(inflater, parent, false)
    }


}
