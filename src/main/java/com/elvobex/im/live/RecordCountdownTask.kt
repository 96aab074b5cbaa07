/*
 * Counts the recording time down by one on each run, working on the UI thread, and refreshes the
 * record label while time remains.
 */
package com.elvobex.im.live

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.utils.TimeUtils
import java.util.TimerTask
import unnamed.toast

class RecordCountdownTask(private val activity: LiveAnchorClientActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.mDurationMin--
            if (activity.mDurationMin>0){
                activity.findViewById<TextView>(R.id.tvRecord).text= TimeUtils.formattedTime(
                    activity.mDurationMin
                )
            }else{
                "录制完成".toast()
                activity.findViewById<LinearLayout>(R.id.llRecord).visibility = View.GONE
                activity.mRecordTimer.cancel()
            }
        }
    }
}
