/*
 * Click action, usable wherever a () -> Unit is expected, that looks up layout_heart in the given
 * activity on every call and toggles it between VISIBLE and GONE.
 */
package com.elvobex.im.live

import android.view.View
import com.elvobex.im.R

/**
 * 观众端心愿单轮播图点击：展开/收起心愿单面板
 * 存在引用变量，无法使用单例
 */
class WishItemClickAction(private val activity: LivePlayerClientActivity) : () -> Unit {
    override fun invoke() {
        val layoutHeart = activity.findViewById<View>(R.id.layout_heart)
        if (layoutHeart.visibility == View.VISIBLE) {
            layoutHeart.visibility = View.GONE
        } else {
            layoutHeart.visibility = View.VISIBLE
        }
    }
}
