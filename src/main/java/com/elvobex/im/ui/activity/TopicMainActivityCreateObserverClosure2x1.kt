/*
 * Applies mLikeState to the mDatas entry at mPosition, adjusting its like count and, if the row's
 * TextView is found, its text and icon.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R

//点赞或取消点赞成功通知界面更新
internal class TopicMainActivityCreateObserverClosure2x1(private val activity: TopicMainActivity) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        val tvLikeNum =
            activity.squareAdapter.getViewByPosition(activity.mPosition + 1, R.id.itemLikeTv) as? TextView
        val data = activity.mDatas[activity.mPosition]
        data.is_like = activity.mLikeState
        // A state of 0 decrements the count (5 becomes 4); any other state increments it.
        if (activity.mLikeState == 0) {
            data.like_num = data.like_num - 1
            tvLikeNum?.text = data.like_num.toString()
            tvLikeNum?.let { activity.squareAdapter.setLeftIcon(it, R.drawable.ic_like) }
        } else {
            data.like_num = data.like_num + 1
            tvLikeNum?.text = data.like_num.toString()
            tvLikeNum?.let { activity.squareAdapter.setLeftIcon(it, R.drawable.ic_like_select) }
        }
        activity.mDatas[activity.mPosition] = data
    }

}
