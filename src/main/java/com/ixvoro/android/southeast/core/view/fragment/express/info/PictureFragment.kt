/*
 * Shows a set of images in a swipeable pager with tabs. The images come either from a list handed
 * in beforehand or from a request made with a bill code. The two setters return the fragment so
 * they can be chained, and they must be called before initView runs, because initView reads the
 * fields only once. Both paths fill the shared items list, notify the adapter and then link the
 * tab layout to the pager.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import com.ixvoro.android.southeast.core.R
import app.pager.ImagePagerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.core.BaseRequest
import app.ui.binding.TabPagerBinding4
import app.ui.binding.PictureItemBinding

class PictureFragment : BaseBindingFragment<TabPagerBinding4>() {

    /**
     * Used only when no non-empty image list was given; a null or empty code skips the request
     * entirely.
     */
    private var billCode: String? = null
    private var mImageFiles: List<String>? = null
    private var mTitleId: Int? = null

    private val items = arrayListOf<String>()

    /**
     * Pages are built on demand from items, so every change to items must be followed by
     * notifyDataSetChanged or the pager keeps a stale count.
     */
    private val adapter: ImagePagerAdapter = object : ImagePagerAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun onCreateView(position: Int): View {
            val binding = PictureItemBinding.inflate(LayoutInflater.from(context), null, false)
            val str = items[position]

            CommonHelper.loadImageCached(str, binding.image)

            return binding.root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_pager_4)
        setTitle(getString(R.string.picture_title))
    }

    override fun initView() {

        // A title set through setTitleIdAndImageFiles replaces the default title set in onCreate.
        mTitleId?.let { setTitle(mTitleId!!) }

        mBinding.viewPager.adapter = adapter

        // A non-empty given list takes priority and returns early, so billCode is ignored even
        // when it is also set.
        if (mImageFiles != null && mImageFiles!!.isNotEmpty()) {
            items.clear()
            items.addAll(mImageFiles!!)
            adapter.notifyDataSetChanged()
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            return

        } else if (mImageFiles.isNullOrEmpty() && billCode.isNullOrEmpty()) {

            // With both sources empty, only the toast is shown and the pager stays blank; with an
            // empty list but a code, the request below still runs.
            toast(R.string.image_not_exists)

        }

        if (!TextUtils.isEmpty(billCode)) {

            showLoadingView(null)
            BaseRequest.queryBillImages(billCode).toLiveDataResult()
                .observe(this@PictureFragment) {

                    dismissLoadingView()

                    // A failed result is treated like an empty one, so both end in the same toast.
                    val list: Collection<String>? = if (it.isSuccess) it.data else null

                    if (list.isNullOrEmpty()) {

                        toast(R.string.image_not_exists)

                    } else {

                        items.clear()
                        items.addAll(list)
                        adapter.notifyDataSetChanged()
                        // Tabs are linked only after the data arrives, so they are built from the
                        // filled adapter.
                        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

                    }

                }

        }

    }

    /**
     * Returns this so it can be chained at creation.
     */
    fun setBillCode(billCode: String?): PictureFragment {

        this.billCode = billCode

        return this
    }

    fun setTitleIdAndImageFiles(titleId: Int, images: List<String>?): PictureFragment {

        mTitleId = titleId
        mImageFiles = images

        return this
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding4 {
        return TabPagerBinding4.inflate(inflater, container, false)
    }
}
