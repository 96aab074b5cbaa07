/*
 * Fills each replay row with a rounded cover, title and creation time, and tags entries whose
 * is_open is 0.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.RecordVideoBean
import unnamed.showRoundImage

/**
 * 直播回放（录制视频）列表适配器
 */
class RecordVideoListAdapter :
    BaseQuickAdapter<RecordVideoBean.Data, BaseViewHolder>(R.layout.item_record_video_list),
    LoadMoreModule {
    /**
     * The tag's visibility is set in both branches because rows are reused and would otherwise
     * keep the previous item's state.
     */
    override fun convert(holder: BaseViewHolder, item: RecordVideoBean.Data) {
        holder.getView<ImageView>(R.id.ivCover).showRoundImage(item.cover_img)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, item.create_time)
        // 未开放的回放只有自己能看到，标记出来
        holder.getView<View>(R.id.tvNotOpen).visibility =
            if (item.is_open == 0) View.VISIBLE else View.GONE
    }
}
