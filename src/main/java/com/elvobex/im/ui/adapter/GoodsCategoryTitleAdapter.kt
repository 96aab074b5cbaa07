/*
 * Lists top-level shop categories as titles whose look follows each item's select flag; convert
 * only reads that flag, so code that changes it must refresh the rows for the highlight to move.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopCategoryBean

class GoodsCategoryTitleAdapter :
    BaseQuickAdapter<ShopCategoryBean.Data, BaseViewHolder>(R.layout.item_goods_category_title) {
    override fun convert(helper: BaseViewHolder, item: ShopCategoryBean.Data) {
        helper.setText(R.id.tvTitle, item.name)
        val cl = helper.getView<ConstraintLayout>(R.id.clBg)
        val vFlag = helper.getView<View>(R.id.vFlag)
        val title = helper.getView<TextView>(R.id.tvTitle)
        // A selected title shows the vFlag marker on a white background with deep red text, while
        // other titles hide the marker and use a gray background with black text.
        if (item.select) {
            vFlag.visibility = View.VISIBLE
            cl.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            title.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
        } else {
            vFlag.visibility = View.GONE
            cl.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray10))
            title.setTextColor(ContextCompat.getColor(context, R.color.text_color_black13))
        }
    }
}
