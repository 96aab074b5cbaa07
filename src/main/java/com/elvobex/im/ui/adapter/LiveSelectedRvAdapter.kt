/*
 * Binds goods into paged rows with cover, name and price, marking selected items with a yellow
 * rounded background. The highlight follows each item's isSelected flag on every bind.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.GoodsAddBean

import unnamed.showNormalImage

class LiveSelectedRvAdapter :
    BaseQuickAdapter<GoodsAddBean.Data, BaseViewHolder>(R.layout.item_goods_rank),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GoodsAddBean.Data) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        ivCover.showNormalImage(item.cover)
        holder.setText(
            R.id.tv_title,
            item.name
        ).setText(
            R.id.tv_price,
            "¥${item.price}"
        )
        val rlRoot=holder.getView<RelativeLayout>(R.id.rl_root)
        // Both branches set a background so a recycled row never keeps the previous item's
        // highlight.
        if (item.isSelected){
            rlRoot.setBackgroundResource(R.drawable.shape_bg_yellow_round)
        }else{
            rlRoot.setBackgroundResource(R.drawable.shape_round_white_bg)
        }
    }
}
