/*
 * Binds each BenefitLearnBean.Data into a row with its cover, title, intro, current and target
 * amounts and a progress bar, and LoadMoreModule lets the owning screen drive paged loading
 * through this adapter.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitLearnBean
import unnamed.showNormalImage

class BenefitStudentMoreAdapter :
    BaseQuickAdapter<BenefitLearnBean.Data, BaseViewHolder>(R.layout.item_benefit_student_more),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BenefitLearnBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        // Each amount line is passed through Html.fromHtml so that only the number inside the font
        // tag is colored.
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvSubTitle, item.intro)
            .setText(
                R.id.tvNowPrice,
                Html.fromHtml("目前<font color='#FB544F'>${item.get_money}</font>元")
            )
            .setText(
                R.id.tvTargetPrice,
                Html.fromHtml("目标<font color='#FB544F'>${item.target_money}</font>元")
            )
        // rate is read as a fraction, so 0.357 gives 35.7, and toInt truncates that to a progress
        // of 35.
        val proportion = item.rate.toDouble() * 100
        holder.getView<ProgressBar>(R.id.hProgress).progress = proportion.toInt()
    }
}
