/*
 * Binds each charity entry the user joined into item_my_benefit_main, showing its cover, title,
 * intro, raised and target amounts, and a progress bar. It has no LoadMoreModule, so the host
 * supplies the whole list at once.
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

/**
 * 我参与的爱心公益适配器
 */
class MyBenefitMainAdapter : BaseQuickAdapter<MyBenefitBean.Mylist, BaseViewHolder>(R.layout.item_my_benefit_main) {
    override fun convert(holder: BaseViewHolder, item: MyBenefitBean.Mylist) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDesc, item.intro)
            .setText(R.id.tvNow, Html.fromHtml("目前<font color='#FB544F'>${item.get_money}</font>元"))
            .setText(R.id.tvTarget, Html.fromHtml("目标<font color='#FB544F'>${item.target_money}</font>元"))
        // The progress is rate times 100, with the fraction truncated. For example, a rate of
        // 0.356 becomes 35.6, which sets the bar to 35.
        holder.getView<ProgressBar>(R.id.hProgress).progress = (item.rate.toDouble() * 100).toInt()
    }
}
