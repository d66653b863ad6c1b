/*
 * Pages a fixed list of fragments and takes each title from titleList by the same index, so
 * titleList must be at least as long as fragments.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTitleAdapter<T :Fragment>(fm: FragmentManager, val fragments: List<T>,val titleList: List<String>): FragmentPagerAdapter(fm) {

    override fun getCount() = fragments.size


    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    override fun getItem(position: Int): T {
        return fragments[position]
    }

}
