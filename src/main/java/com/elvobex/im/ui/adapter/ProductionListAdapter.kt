/*
 * Binds personal works to list rows, each with a rounded image, title, content and creation time.
 * LoadMoreModule adds paged loading.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ProductionListBean
import unnamed.showRoundImage

/**
 * 个人作品适配器
 * 点击作品图片（ivImg）由页面放大预览
 */
class ProductionListAdapter :
    BaseQuickAdapter<ProductionListBean.Data, BaseViewHolder>(R.layout.item_production_list),
    LoadMoreModule {
    init {
        // Registers ivImg for child clicks, so a tap on the image reaches the page's child click
        // listener rather than only the row click.
        addChildClickViewIds(R.id.ivImg)
    }

    override fun convert(holder: BaseViewHolder, item: ProductionListBean.Data) {
        holder.getView<ImageView>(R.id.ivImg).showRoundImage(item.img_url)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.createtime)
    }
}
