/*
 * Shows the students of a donation details item, each as a circular cover image with a name.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.StuDonationDetailsBean

import unnamed.showCircleImage

class StuListAdapter :
    BaseQuickAdapter<StuDonationDetailsBean.Item.Student, BaseViewHolder>(R.layout.item_stu_list) {

    override fun convert(holder: BaseViewHolder, item: StuDonationDetailsBean.Item.Student) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // item.cover goes to the showCircleImage extension and item.name to tvName on each bind.
        ivImage.showCircleImage(item.cover)
        holder.setText(R.id.tvName, item.name)
    }
}
