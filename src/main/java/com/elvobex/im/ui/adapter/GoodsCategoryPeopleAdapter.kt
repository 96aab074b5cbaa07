/*
 * Shows each child category of a shop category as a row, passing its cover to showCircleImage for
 * ivHead and putting its name in tvCondition.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopCategoryBean
import unnamed.showCircleImage

class GoodsCategoryPeopleAdapter :
    BaseQuickAdapter<ShopCategoryBean.Data.Children, BaseViewHolder>(R.layout.item_goods_category_people) {
    override fun convert(helper: BaseViewHolder, item: ShopCategoryBean.Data.Children) {
        helper.getView<ImageView>(R.id.ivHead)
            .showCircleImage(item.cover)
        helper.setText(R.id.tvCondition, item.name)
    }
}
