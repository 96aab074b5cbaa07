/*
 * Rebuilds the activity's topic list from a MainTopicBean and passes it to the topic adapter.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.MainTopicBean

class IssueDynamicActivityCreateObserverClosure3x1(private val activity: IssueDynamicActivity) : (MainTopicBean) -> Unit {
    override fun invoke(message: MainTopicBean) {
        if (activity.mTopicList.isNotEmpty()) activity.mTopicList.clear()
        // On null or empty topics the list stays cleared and the adapter is not called.
        if (!message.topic.isNullOrEmpty()) {
            message.topic?.forEach { activity.mTopicList.add(it) }
            // Trailing "more" entry shown after the loaded topics
            val topic = MainTopicBean.Topic(0, 0, "···", false)
            activity.mTopicList.add(topic)
            activity.mTopicAdapter.addTags(activity.mTopicList)
        }
    }
}
