/*
 * Lists the app's site entries as checkable rows and switches the app language on tap. initView
 * stores the current region tag, attaches the adapter and fills it from getSiteList. Each row
 * shows its language name and is checked when its item matches that tag. A tap switches language
 * by row position and restarts the main activity only when the switch reports success.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.ui.binding.CheckedOptionBinding
import app.ui.binding.RecyclerListBinding2

class LanguageSettingFragment : BaseBindingFragment<RecyclerListBinding2>() {

    /**
     * Read once in initView and never reassigned here, so the checked row stays the same while the
     * screen is open.
     */
    private var language: String? = null

    override fun initView() {
        val app = BaseApplication.getInstance()
        language = app.regionTag
        configRecyclerView(mBinding.recyclerView, true)
        mBinding.recyclerView.adapter = viewAdapter
        viewAdapter.setDataList(app.getSiteList())
    }

    private val viewAdapter = object : BaseLoadMoreAdapter<String, BaseViewHolder>(R.layout.languageItem) {

        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val viewBinding = holder.getViewBinding<CheckedOptionBinding>()
            // The item must be non-null, because a null row throws here before its checked state
            // is set.
            viewBinding.secondOption.text = BaseApplication.getInstance().getLanguageName(getItem(position)!!)
            viewBinding.secondOption.isChecked = TextUtils.equals(
                language,
                getItem(position)
            )
        }

        override fun onItemClick(holder: BaseViewHolder, position: Int) {
            super.onItemClick(holder, position)
            // A new language shows once the app restarts, as after a logout.
            val switched = when (position) {
                // The branch depends only on position, not on the string in that row: 0 follows
                // the app locale and 1 is English.
                0 -> BaseApplication.getInstance().switchToAppLocale()
                1 -> BaseApplication.getInstance().switchToEnglish()
                else -> {
                    // Rows past index 1 switch to Chinese only for Cambodia or Vietnam users. The
                    // && short-circuits, so for anyone else switchToChinese is never called and
                    // switched is false.
                    val app = BaseApplication.getInstance()
                    (app.isCambodiaUser() || app.isVietnamUser()) && app.switchToChinese()
                }
            }
            if (switched) {
                BaseApplication.getInstance().restartMainActivity()
            }
        }

    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerListBinding2 {
        return RecyclerListBinding2.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.languageSetting)
        setTitle(R.string.languageSettingTitle)
    }
}
