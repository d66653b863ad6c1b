/*
 * Shows one SiteData as a header row: name, distance, address, and a fixed sign-for title with a
 * flag icon. setData also wires three taps. The footer opens navigation to the site's coordinates,
 * the action area opens SiteInquireDetailFragment for the site, and the header dials the site's
 * phone. The binding is inflated once in init, and each later setData call rebinds the texts and
 * replaces the listeners.
 */
package com.ixvoro.android.southeast.core.view.fragment.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixvoro.android.southeast.core.R
import app.ui.binding.ListItemHeaderBinding
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteInquireDetailFragment
import app.core.BaseApplication
import app.core.callPhone
import app.core.getLocalizedString
import java.util.Locale
import app.fee.SiteData

@SuppressLint("ViewConstructor")
class MapOperateView @JvmOverloads constructor(
    context: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Kept as an Activity because SiteInquireDetailFragment.show and callPhone both take it.
     */
    private val context: Activity

    // 导航的geo路径格式
    internal var geoformart: String = "google.navigation:q=%f,%f"

    // 布局绑定
    var binding: ListItemHeaderBinding

    init {
        this.context = context
        binding = ListItemHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(siteData: SiteData?) {
        // A null site shows a system error toast and leaves the earlier texts and listeners in
        // place.
        if (siteData == null) {
            BaseApplication.getInstance().showToastRes(R.string.system_error)
            return
        }
        binding.captionText.text = siteData.name
        // A missing distance clears the text. Otherwise the value gets three decimals in the
        // default locale, so 1.23456 becomes "1.235km" after the localized prefix.
        binding.valueText.text = if (siteData.distance == null) {
            null
        } else {
            getLocalizedString(R.string.distance) + String.format("%.3f", siteData.distance) + "km"
        }
        binding.subtitleText.text = siteData.address
        val drawable = resources.getDrawable(R.drawable.ic_flag_black_24dp)
        // Bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing without them.
        drawable.setBounds(0, 0, drawable.minimumWidth,
            drawable.minimumHeight)
        binding.titleText.setCompoundDrawables(drawable, null, null, null)
        binding.titleText.setText(R.string.sign_for)
        // geoformart takes latitude then longitude and is formatted with Locale.ROOT, so the
        // decimal separator is always a dot. For example, 31.2 and 121.5 give
        // google.navigation:q=31.200000,121.500000.
        binding.footerLayout.setOnClickListener {
            // 跳转到对应的导航路径
            val uri = Uri.parse(
                String.format(
                    Locale.ROOT,
                    geoformart,
                    siteData.latitude,
                    siteData.longitude
                )
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // The intent is limited to the Google Maps package, so resolveActivity returns null
            // when that app is missing. In that case a hint toast is shown and no activity starts.
            val componentName = mapIntent.resolveActivity(getContext().packageManager)
            if (componentName != null) {
                getContext().startActivity(mapIntent)
            } else {
                BaseApplication.getInstance().showToastRes(R.string.map_mapInstruction)
            }
        }
        binding.actionLayout.setOnClickListener {
            SiteInquireDetailFragment().setSiteData(siteData).show(context)
        }
        binding.headerLayout.setOnClickListener {
            // A null or empty phone shows a toast and returns, which the !! below relies on.
            if (TextUtils.isEmpty(siteData.phone)) {
                BaseApplication.getInstance().showToastRes(R.string.phone_empty);
                return@setOnClickListener
            }

            context.callPhone(siteData.phone!!);
        }
    }
}
