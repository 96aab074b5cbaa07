/*
 * Fills watch-history rows with a cover image and a name, one row per study-record item and no
 * paging.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyStudyRecordBean

import unnamed.showNormalImage

class MineWatchHistoryAdapter: BaseQuickAdapter<MyStudyRecordBean.Data,BaseViewHolder>(R.layout.item_mine_watch_history) {
    override fun convert(holder: BaseViewHolder, item: MyStudyRecordBean.Data) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        ivCover.showNormalImage(item.cover)
        holder.setText(R.id.tvName,item.name)
    }
}
