/*
 * Fills each item_newest row from a BenefitMainBean.New: the cover is loaded into ivCover through
 * showNormalImage, and title, intro and jigou are set as plain text.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitMainBean
import unnamed.showNormalImage

class NewestAdapter : BaseQuickAdapter<BenefitMainBean.New, BaseViewHolder>(R.layout.item_newest) {
    override fun convert(holder: BaseViewHolder, item: BenefitMainBean.New) {
        holder.getView<ImageView>(R.id.ivCover).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvIntro, item.intro)
            .setText(R.id.tvCompany, item.jigou)
    }
}
