/*
 * Binds like notifications on videos for a load-more list, showing the liker's circular avatar,
 * nickname, the title, creation time and a rounded video cover, all taken straight from the item.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.VideoMsgFavourBean

import unnamed.showCircleImage
import unnamed.showRoundImage

/**
 * 视频消息点赞
 */
class VideoMsgFavourAdapter :
    BaseQuickAdapter<VideoMsgFavourBean.Data, BaseViewHolder>(R.layout.item_video_msg_favour),
    LoadMoreModule {

    /**
     * Text fields are set exactly as stored in the item, so create_time appears with no formatting
     * applied here.
     */
    override fun convert(holder: BaseViewHolder, item: VideoMsgFavourBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.by_avatar)
        holder.setText(R.id.tvNick, item.by_user_nickname)
            .setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, item.create_time)
        holder.getView<ImageView>(R.id.imageView).showRoundImage(item.video_cover)
    }
}
