/*
 * Fills each row of a paged list with a cover, title, intro and institution, and shows a school
 * badge only for one item type. LoadMoreModule supports appending pages.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitLearnBean
import unnamed.showNormalImage

class BenefitLearnAdapter : BaseQuickAdapter<BenefitLearnBean.Data, BaseViewHolder>(R.layout.item_benefit_learn),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BenefitLearnBean.Data) {
        val ivCover=holder.getView<ImageView>(R.id.ivCoverImg)
        ivCover.showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDesc, item.intro)
            .setText(R.id.tvCompany, item.jigou)
        val ivSchool=holder.getView<ImageView>(R.id.ivSchool)

        // Both branches set the visibility, because a recycled row would otherwise keep the
        // previous item's badge state.
        if(item.type==1){
            ivSchool.visibility=View.VISIBLE
        }else{
            ivSchool.visibility=View.GONE
        }
    }
}
