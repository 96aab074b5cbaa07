/*
 * Binds each participant of a topic to a circular avatar; TopicListAdapter builds one per topic
 * row and fills it with that topic's people_list.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TopicListBean

import unnamed.showCircleImage

class TopicPeopleListAdapter :
    BaseQuickAdapter<TopicListBean.Data.People, BaseViewHolder>(R.layout.item_topic_people_list) {

    override fun convert(holder: BaseViewHolder, item: TopicListBean.Data.People) {
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.avatar)
        getItemPosition(item)

    }
}
