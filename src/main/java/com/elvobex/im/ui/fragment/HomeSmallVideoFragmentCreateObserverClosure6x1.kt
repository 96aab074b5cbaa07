/*
 * Ignores the received value, toasts a fixed message, and then hides the follow icon on the row at
 * the fragment's mPosition.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import android.widget.ImageView

import com.elvobex.im.R

import unnamed.toast

class HomeSmallVideoFragmentCreateObserverClosure6x1(private val fragment: HomeSmallVideoFragment) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        "关注成功".toast()
        val followIv = fragment.mHomeSmallVideoAdapter.getViewByPosition(fragment.mPosition, R.id.ivAttention)
        (followIv as? ImageView)?.apply { this.visibility = View.GONE }
    }
}
