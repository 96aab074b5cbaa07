/*
 * Binds entries of a paged list with a cover image, a name, a subtitle, and view and like counts.
 * LoadMoreModule lets the adapter take part in load-more paging.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ArtAndCollectBean

import unnamed.showNormalImage

/**
 * 薄上名家 + 我的收藏
 */
class ArtAndCollectListAdapter :
    BaseQuickAdapter<ArtAndCollectBean.Data, BaseViewHolder>(R.layout.item_art_and_collect),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ArtAndCollectBean.Data) {
        val item_img = holder.getView<ImageView>(R.id.item_img)
        showNormalImage(item_img, item.cover)
        // All four text fields are set in one chain, since each setText returns the holder.
        holder.setText(R.id.tvAllName, item.name)
            .setText(R.id.tvSubName, item.sub_name)
            .setText(R.id.tvPlayCount, item.views)
            .setText(R.id.tvPayCount, item.likes)
    }
}
