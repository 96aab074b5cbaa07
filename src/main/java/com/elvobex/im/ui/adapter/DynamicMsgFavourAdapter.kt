/*
 * Lists users who favoured a dynamic, one row each with a circular avatar, nickname and time.
 * LoadMoreModule lets the list load further pages.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.DynamicMsgFavourBean
import unnamed.showCircleImage

class DynamicMsgFavourAdapter :
    BaseQuickAdapter<DynamicMsgFavourBean.Data, BaseViewHolder>(R.layout.item_dynamic_msg_favour),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DynamicMsgFavourBean.Data) {
        // The avatar and nickname come from each entry's by_ fields.
        showCircleImage(holder.getView(R.id.user_head), item.by_avatar)
        holder.setText(R.id.tv_nick_name, item.by_user_nickname)
            .setText(R.id.tv_time, item.create_time)
    }

}
