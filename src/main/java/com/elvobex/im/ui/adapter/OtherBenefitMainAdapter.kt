/*
 * Shows campaign rows with cover, title, intro, two HTML-styled money lines and a progress bar
 * filled from rate.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyBenefitBean
import unnamed.showNormalImage

class OtherBenefitMainAdapter : BaseQuickAdapter<MyBenefitBean.Other, BaseViewHolder>(R.layout.item_other_beneift_main) {
    override fun convert(holder: BaseViewHolder, item: MyBenefitBean.Other) {
        holder.getView<ImageView>(R.id.ivPic).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.intro)
            .setText(R.id.tvMoney, Html.fromHtml("目前<font color='#FB544F'>${item.get_money}</font>元"))
            .setText(R.id.tvCount, Html.fromHtml("目标<font color='#FB544F'>${item.target_money}</font>元"))
        val progressBar = holder.getView<ProgressBar>(R.id.hProgress)
        // rate is read as a fraction, scaled by 100 and truncated, so 0.357 gives a progress of
        // 35.
        progressBar.progress = (item.rate.toDouble() * 100).toInt()
    }
}
