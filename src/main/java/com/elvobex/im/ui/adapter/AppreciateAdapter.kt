/*
 * Binds a collection entry as a rounded cover image and its name. It also shows an item count
 * built as 共 + num + 件, so num 5 shows 共5件.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AppreciateListBean

import unnamed.showRoundImage

class AppreciateAdapter : BaseQuickAdapter<AppreciateListBean.Data, BaseViewHolder>(R.layout.item_appreciate_list) {
    override fun convert(holder: BaseViewHolder, item: AppreciateListBean.Data) {

        val ivGoods:ImageView=holder.getView(R.id.item_img)
        ivGoods.showRoundImage(item.cover)

        holder.setText(R.id.tvAllName,item.name)
            .setText(R.id.tvGoodsNum,"共"+item.num+"件")
    }
}
