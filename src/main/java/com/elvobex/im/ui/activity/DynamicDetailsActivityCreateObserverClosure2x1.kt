/*
 * Updates tvLike's count and icon after a like request succeeds; mLikeState is read here but not
 * changed.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R

/**
 * 点赞成功回调
 * 处理动态详情点赞成功的情况
 */
internal class DynamicDetailsActivityCreateObserverClosure2x1(private val activity: DynamicDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // State 0 lowers the count by one with the plain icon; any other value raises it with the
        // selected icon.
        if (activity.mLikeState == 0) {
            activity.findViewById<TextView>(R.id.tvLike).text = (--activity.mLikeNum).toString()
            activity.setLeftIcon(activity.findViewById<TextView>(R.id.tvLike), R.drawable.ic_like)
        } else {
            activity.findViewById<TextView>(R.id.tvLike).text = (++activity.mLikeNum).toString()
            activity.setLeftIcon(activity.findViewById<TextView>(R.id.tvLike), R.drawable.ic_like_select)
        }
    }
}
