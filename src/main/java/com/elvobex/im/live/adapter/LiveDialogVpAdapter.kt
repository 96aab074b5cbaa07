/*
 * Pages a caller-supplied fragment list in a view pager, taking the page count and each page
 * directly from that list.
 */
package com.elvobex.im.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 弹窗vp适配器
 */
class LiveDialogVpAdapter(fm: FragmentManager, var arrayList: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Fragment {
        return arrayList[position]
    }
}
