/*
 * Takes one page of short videos into the fragment's list and starts playback. An empty first page
 * clears the adapter and shows the empty layout. Later empty pages change nothing.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoListBean

class HomeSmallVideoFragmentNewCreateObserverClosure2x1(private val fragment: HomeSmallVideoFragmentNew) :
    (ShortVideoListBean) -> Unit {
    override fun invoke(it: ShortVideoListBean) {
        val shortVideoListBeanList = it.data
        if (shortVideoListBeanList == null || shortVideoListBeanList.isEmpty()) {
            // An empty first page shows the empty view
            if (fragment.mPage == 1) {
                fragment.mHomeSmallVideoAdapter.setList(shortVideoListBeanList)
                fragment.mHomeSmallVideoAdapter.setEmptyView(R.layout.layout_empty)
            }
            return
        }

        // A fresh first page restarts playback from the first video.
        if (fragment.mPage == 1){
            fragment.mPosition = 0
        }

        // The fragment's own list and the adapter both get the same page.
        fragment.mShortVideoListBeans.addAll(shortVideoListBeanList)

        fragment.mHomeSmallVideoAdapter.addData(shortVideoListBeanList)
        fragment.startPlay(fragment.mPosition)

    }
}
