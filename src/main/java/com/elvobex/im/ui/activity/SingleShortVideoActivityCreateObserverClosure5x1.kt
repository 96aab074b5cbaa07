/*
 * Follow-success observer that ignores its payload, shows a fixed success toast and hides the
 * follow button with GONE.
 */
package com.elvobex.im.ui.activity

import android.view.View
import android.widget.ImageView
import com.elvobex.im.R
import unnamed.toast

internal class SingleShortVideoActivityCreateObserverClosure5x1(private val activity: SingleShortVideoActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("关注成功")
        activity.findViewById<ImageView>(R.id.video_follow).visibility = View.GONE
    }

}
