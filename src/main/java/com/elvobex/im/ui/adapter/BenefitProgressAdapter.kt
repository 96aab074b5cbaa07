/*
 * Renders project progress entries, each with its creation time, text and an optional nested
 * three-column image grid built from imgs.
 */
package com.elvobex.im.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitProjectDetailsBean
import unnamed.init

class BenefitProgressAdapter : BaseQuickAdapter<BenefitProjectDetailsBean.Progres, BaseViewHolder>(R.layout.item_benefit_progress) {
    override fun convert(holder: BaseViewHolder, item: BenefitProjectDetailsBean.Progres) {
        holder.setText(R.id.tvTitle,item.create_time)
            .setText(R.id.tvContent,item.content)
        val rvImg=holder.getView<RecyclerView>(R.id.rvImg)
        // A new image adapter is created on each bind because rows are recycled between entries.
        if (item.imgs.isNotEmpty()){
            val adapter=BenefitProgressImgAdapter()
            rvImg.init(GridLayoutManager(context,3),adapter)
            adapter.setList(item.imgs)
        } else {
            // Without this, a recycled row would still show images from an earlier entry.
            rvImg.adapter = null
        }
    }
}
