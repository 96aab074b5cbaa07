/*
 * Binds one short video of a paged list: cover from video_detail, content as title, and like and
 * reply counts each after its label, so like_num 12 shows 点赞12 and reply_num 3 shows 评论3.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoListBean
import unnamed.showNormalImage

/**
 * 短视频适配器
 */
class ShortVideoListAdapter : BaseQuickAdapter<ShortVideoListBean.Data, BaseViewHolder>(
    R.layout.item_short_video
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShortVideoListBean.Data) {
        showNormalImage(holder.getView(R.id.ivImage), item.video_detail.cover_img)

        holder.setText(R.id.tvDianzan, "点赞${item.like_num}")
            .setText(R.id.tvComment, "评论${item.reply_num}")
            .setText(R.id.tvTitle, item.content)
    }
}
