/*
 * Lists system messages as content text with a time, and supports paged loading through
 * LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.SystemMessageBean

class SystemMsgListAdapter :
    BaseQuickAdapter<SystemMessageBean.Data, BaseViewHolder>(R.layout.item_system_msg_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SystemMessageBean.Data) {
        holder.setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.create_time)
    }
}
