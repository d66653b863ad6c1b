/*
 * Pager adapter for banners. Each page is an ImageView that loads the banner image and passes taps
 * to ClickListener.toWeb. With more than one banner, the count is Integer.MAX_VALUE and positions
 * wrap by modulo, so the pager seems endless, while a single banner gives one page. Each page
 * object is the ImageView itself: it is added in instantiateItem and removed in destroyItem.
 */
package com.ixvoro.android.southeast.core.view.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.R
import com.bumptech.glide.request.RequestOptions
import app.core.BaseApplication
import app.model.Banner

class HomePageAdapter(private val data: List<Banner>, private val mListener: ClickListener) : PagerAdapter() {
    interface ClickListener {
        fun toWeb(product: Banner)
    }

    // A single banner is shown once; otherwise the pager loops endlessly
    override fun getCount(): Int {
        // An empty list also returns Integer.MAX_VALUE; instantiateItem handles that case.
        return if (data.size != 1) {
            Integer.MAX_VALUE
        } else {
            1
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View)
            container.removeView(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (data.isEmpty()) {
            // Returns a non-View object, so isViewFromObject never matches and destroyItem skips
            // it; it also avoids a modulo by zero.
            return Any()
        }
        // For example, with 3 banners, position 7 shows banner 1.
        val mPosition = position % data.size
        val product = data[mPosition]


        val iv = ImageView(container.context)
        iv.setOnClickListener {
            mListener.toWeb(product)
        }
        iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Without an imageUrl a toast is shown and the empty ImageView is still added and
        // clickable.
        product.imageUrl?.let { CommonHelper.loadImage(it, RequestOptions().placeholder(R.drawable.banner_placeholder).centerCrop(), iv) } ?: BaseApplication.getInstance().showToastRes(R.string.data_exception)
        container.addView(iv)

        return iv
    }

}
