/*
 * Binds NewestBenefitBean.Data items to item_newest_benefit rows, loading cover into ivCover
 * through showNormalImage and setting title, intro and jigou as text; LoadMoreModule lets the host
 * page more items onto the same list.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.NewestBenefitBean
import unnamed.showNormalImage

class NewestBenefitAdapter : BaseQuickAdapter<NewestBenefitBean.Data, BaseViewHolder>(R.layout.item_newest_benefit), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NewestBenefitBean.Data) {
        holder.getView<ImageView>(R.id.ivCover).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvIntro, item.intro)
            .setText(R.id.tvCompany, item.jigou)
    }
}
