/*
 * Ticks the live clock once per run, adding one to liveTime and posting the formatted time to the
 * room label on the UI thread.
 */
package com.elvobex.im.live

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.utils.TimeUtils
import java.util.TimerTask
import unnamed.dissMissMessageDialog

class LiveTimeTask(private val activity: LiveAnchorClientActivity) : TimerTask() {
    override fun run() {
        activity.liveTime++
        if (activity.liveTime==activity.liveStatusTime+30){
            activity.dissMissMessageDialog()
            activity.liveStatus = LiveStatus.LIVE_STATUS_END
        }
        activity.runOnUiThread {
            activity.findViewById<TextView>(R.id.view_live_room_time).text = TimeUtils.formattedTime(
                activity.liveTime
            )
        }
    }
}
