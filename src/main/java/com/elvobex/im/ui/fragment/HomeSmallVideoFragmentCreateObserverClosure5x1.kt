/*
 * Shows or hides the follow icon on the current row according to a FollowResultBean, and does
 * nothing when that view is not an ImageView.
 */
package com.elvobex.im.ui.fragment

import android.view.View
import android.widget.ImageView

import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

class HomeSmallVideoFragmentCreateObserverClosure5x1(private val fragment: HomeSmallVideoFragment) :
    (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        val followIv = fragment.mHomeSmallVideoAdapter.getViewByPosition(fragment.mPosition, R.id.ivAttention)
        (followIv as? ImageView)?.apply {
            // follow_status 0 shows the icon, and any other value, such as 1, removes it with
            // GONE.
            if (it.follow_status == 0) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }
}
