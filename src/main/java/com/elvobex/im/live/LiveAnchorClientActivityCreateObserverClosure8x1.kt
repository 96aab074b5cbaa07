/*
 * Toggles the link-mic state between 0 and 1, updating the button background and showing a toast
 * for the new state; any other value is left unchanged.
 */
package com.elvobex.im.live

import android.widget.Button
import com.elvobex.im.R
import unnamed.toast

internal class LiveAnchorClientActivityCreateObserverClosure8x1(private val activity: LiveAnchorClientActivity) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The backgrounds match those the room-creation handler sets for the same values.
        when(activity.lianMaiStatus){
            0->{
                activity.lianMaiStatus=1
                activity.findViewById<Button>(R.id.btn_lianmai)
                    .setBackgroundResource(R.drawable.icon_live_pk_zhubo)
                "当前连麦开启".toast()
            }
            1->{
                activity.lianMaiStatus=0
                activity.findViewById<Button>(R.id.btn_lianmai)
                    .setBackgroundResource(R.drawable.no_video)
                "当前连麦关闭".toast()
            }
        }
    }
}
