/*
 * Handles a loaded page of short videos. An empty first page clears the adapter and shows the
 * empty layout, and an empty later page changes nothing. A non-empty page is appended and playback
 * starts.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoListBean

class HomeSmallVideoFragmentCreateObserverClosure2x1(private val fragment: HomeSmallVideoFragment) :
    (ShortVideoListBean) -> Unit {
    override fun invoke(it: ShortVideoListBean) {
        val data = it.data
        if (data.isNullOrEmpty()) {
            fragment.apply {
                if (mPage == 1) {
                    mHomeSmallVideoAdapter.setList(data)
                    mHomeSmallVideoAdapter.setEmptyView(R.layout.layout_empty)
                }
            }
            return
        }
        fragment.apply {
            // A first page restarts playback at index 0, and later pages keep the current
            // position.
            if (mPage == 1) mPosition = 0
            mShortVideoListBeans.addAll(data)
            mHomeSmallVideoAdapter.addData(data)
            startPlay(mPosition)
        }
    }
}
