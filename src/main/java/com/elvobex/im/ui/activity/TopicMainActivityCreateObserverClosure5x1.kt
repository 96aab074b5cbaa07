/*
 * Applies a join or leave result to the topic screen. It shows a toast, stores is_join into the
 * activity's mData, and then restyles the join frame, text, text colour and icon to match. Only
 * is_join == 1 counts as joined, and any other value gets the unjoined style.
 */
package com.elvobex.im.ui.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.elvobex.im.R
import com.elvobex.im.data.JoinTopicBean
import unnamed.toast

internal class TopicMainActivityCreateObserverClosure5x1(private val activity: TopicMainActivity) :
    (JoinTopicBean) -> Unit {
    override fun invoke(it: JoinTopicBean) {
        if (it.is_join == 1) {
            "已加入".toast()
        } else {
            "已取消加入".toast()
        }
        // mData is updated before the styling below, because that branch reads it back rather than
        // the response.
        activity.mData.is_join = it.is_join
        if (activity.mData.is_join == 1) {
            activity.mFlJoin.background = ContextCompat.getDrawable(activity, R.drawable.shape_topic_list_bg1)
            activity.mTvJoin.text = "已加入"
            activity.mTvJoin.setTextColor(ContextCompat.getColor(activity, R.color.color_deep_red7))
            activity.mIvJoin.visibility = View.GONE
        } else {
            activity.mFlJoin.background = ContextCompat.getDrawable(activity, R.drawable.shape_topic_list_bg)
            activity.mTvJoin.text = "加入"
            activity.mTvJoin.setTextColor(ContextCompat.getColor(activity, R.color.white))
            activity.mIvJoin.visibility = View.VISIBLE
        }
    }

}
