/*
 * Starts the recording display: shows a toast, writes the remaining recording time into the record
 * label, shows the record bar, and starts the countdown on the record timer.
 */
package com.elvobex.im.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.utils.TimeUtils
import unnamed.toast

internal class LiveAnchorClientActivityCreateObserverClosure16x1(private val activity: LiveAnchorClientActivity) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        "开始录制".toast()
        activity.findViewById<TextView>(R.id.tvRecord).text= TimeUtils.formattedTime(
            activity.mDurationMin
        )
        activity.findViewById<LinearLayout>(R.id.llRecord).visibility = View.VISIBLE
        // With delay 0 and a 1000 ms period, the first countdown tick runs at once and then once
        // per second.
        activity.mRecordTimer.schedule(RecordCountdownTask(activity), 0, 1000)
    }
}
