/*
 * Fills each row of a paged list with a cover, title, intro and the view and like counts;
 * LoadMoreModule lets the base adapter append later pages.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitExhibitionMoreBean
import unnamed.showNormalImage

class BenefitExhibitionMoreAdapter : BaseQuickAdapter<BenefitExhibitionMoreBean.Data, BaseViewHolder>(R.layout.item_benefit_exhibition_more),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BenefitExhibitionMoreBean.Data) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        ivCover.showNormalImage(item.cover)
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvContent,item.intro)
            .setText(R.id.tvReadCount,item.views.toString())
            .setText(R.id.tvLikeCount,item.likes.toString())

    }
}
