/*
 * Drives a four-tab bar: each tab click goes through one callback that applies per-tab gating and
 * then selectView, which moves the selected state and passes the new index to the registered view
 * callbacks. Tab 1 waits for login, tabs 0 and 3 run a coupon check for Cambodia users, and tab 3
 * posts a visibility flag for logged-in Vietnam users. initView must run before setCurrentItem,
 * which replays a click so the same gating applies.
 */
package com.ixvoro.android.southeast.core.view.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.ui.binding.TabFragmentBinding
import app.core.BaseApplication
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment

class TabFragment : BaseBindingFragment<TabFragmentBinding>() {

    /**
     * Index of the selected tab; as a field it survives initView being rerun, and initView
     * reselects it.
     */
    private var lastPosition = 0
    private var mTabViews: Array<View>? = null


    override fun initView() {
        mTabViews = arrayOf(
            mBinding.tab0,
            mBinding.tab1,
            mBinding.tab2,
            mBinding.tab3
        )

        setOnClickListener(mTabViews!!, BestFragment.ViewCallback<Int> {
            // Clicking the tab that is already selected does nothing, so the callbacks do not fire
            // twice for it.
            if (!mTabViews!![it!!].isSelected) {
                // When requireLogin returns false the click stops here; when it returns true it
                // falls through to selectView below.
                if (it == 1) {
                    // Tab 1 needs a logged-in user; it is selected from the callback once login succeeds
                    if (!UserSession.requireLogin(activity!!) { loggedIn ->
                            if (loggedIn == true)
                                selectView(it)
                        }) return@ViewCallback
                }
                if ((it == 0 || it == 3) && BaseApplication.getInstance().isCambodiaUser()) {
                    checkUserCoupon()
                }
                if (UserSession.userLiveData.value != null) {
                    if (it == 3 && BaseApplication.getInstance().isVietnamUser()) {
                        UserSession.visibleLiveData.postValue(true)
                    }

                }
                selectView(it)


            }
        })
        selectView(lastPosition)
        if (lastPosition == 0) {
            UserSession.resumeLiveData.postValue(true)
            if (UserSession.isLoggedIn()) {
                UserSession.refreshLiveData.postValue(true)
            }
        }


    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabFragmentBinding {
        return TabFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_tab)
    }

    /**
     * Indexes outside 0..3 are ignored, and so are calls made before initView has filled
     * mTabViews.
     */
    fun setCurrentItem(index: Int) {
        mTabViews?.let {
            if (index >= 0 && index < it.size) {
                it[index].performClick()
            }
        }
    }

    fun setTabSelectedCallback(callback: BestFragment.ViewCallback<Int?>) {
        addViewCallback(callback)
    }

    /**
     * On the first call the index equals lastPosition, so nothing is cleared but the callback
     * still fires.
     */
    private fun selectView(index: Int) {
        if (lastPosition != index) mTabViews!![lastPosition].isSelected = false
        onViewCallback(index)
        mTabViews!![index].isSelected = true
        lastPosition = index
    }

}
