/*
 * On any result, shows a fixed toast and hides the ivAttention icon of the fragment's current
 * adapter item.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import android.widget.ImageView
import com.elvobex.im.R
import unnamed.toast

internal class HomeSmallVideoFragmentNewCreateObserverClosure8x1(private val fragment: HomeSmallVideoFragmentNew) :
        (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("关注成功")
        // The safe call below skips a missing or non-ImageView item view.
        val followIcon = fragment.mHomeSmallVideoAdapter.getViewByPosition(
                fragment.mPosition,
                R.id.ivAttention
        ) as? ImageView
        followIcon?.visibility = View.GONE
    }
}
