/*
 * Serves a fixed list of fragment instances to a ViewPager, one page per list entry.
 */
package com.elvobex.im.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page's fragment is resumed; the others stop at STARTED.
 */
class DynamicVpFragmentManager(fm: FragmentManager, var fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
