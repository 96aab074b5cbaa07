/*
 * Renders exhibition entries from BenefitMainNewBean into item_benefit_exhibition_main rows,
 * showing cover, title, intro and numeric read and like counts without any label.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitMainNewBean
import unnamed.showNormalImage

class BenefitExhibitionMainAdapter : BaseQuickAdapter<BenefitMainNewBean.Zhanlandata, BaseViewHolder>(R.layout.item_benefit_exhibition_main) {
    override fun convert(holder: BaseViewHolder, item: BenefitMainNewBean.Zhanlandata) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        ivCover.showNormalImage(item.cover)
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvContent,item.intro)
            .setText(R.id.tvReadCount,item.views.toString())
            .setText(R.id.tvLikeCount,item.likes.toString())
    }
}
