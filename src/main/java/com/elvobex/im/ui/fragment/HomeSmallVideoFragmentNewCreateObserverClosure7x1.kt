/*
 * Shows or hides the ivAttention icon of the fragment's current adapter item, based on a follow
 * status.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import android.widget.ImageView
import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

internal class HomeSmallVideoFragmentNewCreateObserverClosure7x1(private val fragment: HomeSmallVideoFragmentNew) :
        (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        // Returns without change if no ImageView exists at that position.
        val followIcon = fragment.mHomeSmallVideoAdapter.getViewByPosition(
                fragment.mPosition,
                R.id.ivAttention
        ) as? ImageView ?: return
        // Only status 0 shows the icon; any other value, e.g. 1, hides it.
        if (it.follow_status == 0) {
            followIcon.visibility = View.VISIBLE
        } else {
            followIcon.visibility = View.GONE
        }
    }
}
