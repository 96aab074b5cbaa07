/*
 * Builds the end-of-live screen from a CloseLiveBean. It switches the layout to the end state,
 * stops both timers, hides the record bar, and fills in the duration, total coins, viewer count
 * and cached avatar.
 */
package com.elvobex.im.live

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.CloseLiveBean
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.TimeUtils
import unnamed.showCircleImage

internal class LiveAnchorClientActivityCreateObserverClosure7x1(private val activity: LiveAnchorClientActivity) : (CloseLiveBean) -> Unit {
    override fun invoke(p1: CloseLiveBean) {
        LivelyoutManager.setLayoutVisibisityOrGone(LiveStatus.LIVE_STATUS_END)
        // Cancelling the live timer first stops liveTime from changing, so the duration written
        // below is the final count.
        activity.mTimer.cancel()
        activity.mRecordTimer.cancel()
        activity.findViewById<LinearLayout>(R.id.llRecord).visibility = View.GONE
        activity.findViewById<TextView>(R.id.duration).text= TimeUtils.formattedTime(
            activity.liveTime
        )
        activity.findViewById<TextView>(R.id.view_live_end_gold).text= p1.total_coin_num.toString()
        activity.findViewById<TextView>(R.id.watch_num).text= p1.total_viewer.toString()
        activity.findViewById<ImageView>(R.id.avatar_end).showCircleImage(
            CacheUtils.getUserInfo()?.avatar
        )
    }
}
