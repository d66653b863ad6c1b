/*
 * Lists SiteData entries in a RecyclerView for a site search. Callers push results with setData
 * and empty the list with clean. Each row shows the name, an optional distance and the address.
 * Its three tap areas start Google Maps navigation to the site, open SiteInquireDetailFragment for
 * that item, or confirm and call the site's phone. setToMapCallBack hands a view callback to the
 * base class and returns this for chaining.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BaseApplication
import app.fee.SiteData
import app.view.event.BestFragment
import app.ui.binding.RecyclerBinding
import com.ixvoro.android.southeast.core.databinding.SitePlaceSearchItemBinding
import java.util.Locale

class SiteInquireListFragment : BaseBindingFragment<RecyclerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ixvoro.android.southeast.core.R.layout.fragment_site_inquire_list)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerBinding = RecyclerBinding.inflate(inflater, container, false)


    fun setToMapCallBack(viewCallback: BestFragment.ViewCallback<SiteData>): SiteInquireListFragment {
        addViewCallback(viewCallback)
        return this
    }

    fun setData(dataList: List<SiteData>?) {
        // A null or empty list is ignored, so the previous rows stay visible. Only clean() empties
        // the list.
        if (dataList != null && dataList.size != 0) {
            // The whole list is replaced, and notifyDataSetChanged rebinds every visible row.
            adapter.setDataList(dataList)
            adapter.notifyDataSetChanged()
        }
    }

    private val adapter = object : BaseLoadMoreAdapter<SiteData, BaseViewHolder>(layoutId = com.ixvoro.android.southeast.core.R.layout.site_place_search_item) {
        @SuppressLint("MissingPermission")
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // The item binding is cached in the view's tag
            val binding = if (holder.itemView.tag != null && holder.itemView.tag is SitePlaceSearchItemBinding) {
                holder.itemView.tag as SitePlaceSearchItemBinding
            } else {
                SitePlaceSearchItemBinding.bind(holder.itemView).also { holder.itemView.tag = it }
            }
            val item = dataList[position]
            binding.captionText.text = item.name

            // A null distance clears the text. Otherwise the distance is rounded to three decimals
            // in the default locale. For example, 1.23456 becomes the distance_text prefix
            // followed by "1.235km", or "1,235" in locales that use a decimal comma.
            binding.valueText.text = if (item.distance == null) null else {
                getString(com.ixvoro.android.southeast.core.R.string.distance_text) + "${String.format("%.3f", item.distance)}" + "km"
            }

            binding.subtitleText.text = item.address
            binding.footerLayout.setOnClickListener { view ->
                val url = java.lang.String.format(Locale.US, geoformart, item.latitude, item.longitude)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The intent is limited to the Google Maps package. If no activity resolves it, a
                // no_map toast is shown instead of opening another app.
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(intent)
                } else {
                    BaseApplication.getInstance().showToastRes(com.ixvoro.android.southeast.core.R.string.no_map)
                }
            }
            binding.actionLayout.setOnClickListener { view ->
                SiteInquireDetailFragment().setSiteData(item).show(activity)
            }
            binding.headerLayout.setOnClickListener(View.OnClickListener { view ->
                if (TextUtils.isEmpty(item.phone)) {
                    toast(com.ixvoro.android.southeast.core.R.string.no_site_phone)
                    return@OnClickListener
                }
                // Permission is requested only after the user confirms. The call is placed only
                // when it is granted.
                AlertDialog.Builder(context).setMessage(item.phone!!)
                    .setPositiveButton(com.ixvoro.android.southeast.core.R.string.call) { dialog, which ->
                        callPhonePermission { isAllow ->//申请一个电话 的权限
                            if (isAllow!!) {
                                val intent = Intent(Intent.ACTION_CALL)
                                val data = Uri.parse("tel:" + item.phone!!)
                                intent.data = data
                                context!!.startActivity(intent)
                            }
                        }
                    }.setNegativeButton(com.ixvoro.android.southeast.core.R.string.cancel) { _, _ -> }.show()
            })
        }
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * The format takes latitude, then longitude, through two %f placeholders. It is internal, so
     * code in the same module can replace it before rows are clicked.
     */
    internal var geoformart = "google.navigation:q=%f,%f"
    fun clean() {
        adapter.setDataList(emptyList())
        adapter.notifyDataSetChanged()
    }

    /**
     * Forces appTheme on the host activity, which must not be null here.
     */
    override fun onApplyTheme(activity: Activity?) {
        activity!!.setTheme(com.ixvoro.android.southeast.core.R.style.appTheme)
    }
}
