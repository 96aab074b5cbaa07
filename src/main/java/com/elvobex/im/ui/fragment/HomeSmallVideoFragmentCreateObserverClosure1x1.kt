/*
 * Appends a loaded batch of short videos to both the fragment's backing list and its adapter, and
 * ignores null or empty batches.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.ShortVideoListBean

class HomeSmallVideoFragmentCreateObserverClosure1x1(private val fragment: HomeSmallVideoFragment) :
    (ShortVideoListBean) -> Unit {
    override fun invoke(it: ShortVideoListBean) {
        val data = it.data
        if (data.isNullOrEmpty()) return
        fragment.apply {
            mShortVideoListBeans.addAll(data)
            mHomeSmallVideoAdapter.addData(data)
        }
    }
}
