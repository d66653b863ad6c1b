/*
 * Gives a view pager one page per fragment in the list, in list order, and titles page i with the
 * i-th entry of the title list.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class ManagerAddressFragmentAdapter(fm: FragmentManager,
                                 private val fragments: List<AddressFragment>,
                                 private val titleList: List<String>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The lists are paired by index, so a title list shorter than the fragment list throws
        // IndexOutOfBoundsException for the extra pages.
        return titleList.get(position)
    }
}
