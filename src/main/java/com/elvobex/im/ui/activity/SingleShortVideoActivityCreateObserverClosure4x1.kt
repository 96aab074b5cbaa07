/*
 * Observer for follow status that shows the follow button only when the result's follow_status is
 * 0 and hides it with GONE for any other value, so the button takes no layout space once
 * following.
 */
package com.elvobex.im.ui.activity

import android.view.View
import android.widget.ImageView
import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

internal class SingleShortVideoActivityCreateObserverClosure4x1(private val activity: SingleShortVideoActivity) : (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        if (it.follow_status == 0) {
            activity.findViewById<ImageView>(R.id.video_follow).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.video_follow).visibility = View.GONE
        }
    }

}
