/*
 * Fills each row of a paged list with a cover, title, intro, creation time and a read-count label;
 * LoadMoreModule lets later pages be appended.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitLectureAllBean
import unnamed.showNormalImage

class BenefitLectureAllAdapter : BaseQuickAdapter<BenefitLectureAllBean.Data, BaseViewHolder>(R.layout.item_benefit_lecture_all),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BenefitLectureAllBean.Data) {
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        ivCover.showNormalImage(item.cover)
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvContent,item.intro)
            .setText(R.id.tvTimeMessage,item.create_time)
            .setText(R.id.tvReadCount,"阅读"+item.views)
    }
}
