package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager whose pages are plain views: the subclass gives the count and builds each page.
 */
abstract class ImagePagerAdapter : PagerAdapter() {

    abstract fun onCreateView(position: Int): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = onCreateView(position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }
}
