/*
 * Handles a like result by updating the activity's cached details bean and then refreshing the
 * like icon and like count views from the returned bean.
 */
package com.elvobex.im.ui.activity

import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoLikeBean

internal class SingleShortVideoActivityCreateObserverClosure3x1(private val activity: SingleShortVideoActivity) : (ShortVideoLikeBean) -> Unit {
    override fun invoke(it: ShortVideoLikeBean) {
        // The cached bean is changed first, so later reads of the activity state match the count
        // shown on screen.
        activity.mShortVideoDetailsBean.is_like = 0
        activity.mShortVideoDetailsBean.like_num = it.like_num
        activity.findViewById<ImageView>(R.id.video_like_num_iv).setImageResource(R.drawable.ic_short_video_dianzan_p)
        // toString is needed because the text property takes a CharSequence, not an Int.
        activity.findViewById<TextView>(R.id.video_like_num).text = it.like_num.toString()
    }

}
