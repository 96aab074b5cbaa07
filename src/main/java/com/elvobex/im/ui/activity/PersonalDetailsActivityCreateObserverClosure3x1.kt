/*
 * Handles a completed follow toggle by flipping mFollowState between 0 and 1, relabeling the
 * button and toasting the outcome; the received value is ignored.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import unnamed.toast

class PersonalDetailsActivityCreateObserverClosure3x1(private val activity: PersonalDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Any nonzero state counts as followed and becomes 0.
        if (activity.mFollowState == 0) {
            activity.mFollowState = 1
            activity.findViewById<TextView>(R.id.tvFollow).text = "取消关注"
            toast("关注成功")
        } else {
            activity.mFollowState = 0
            activity.findViewById<TextView>(R.id.tvFollow).text = "关注"
            toast("取消关注成功")
        }
    }
}
