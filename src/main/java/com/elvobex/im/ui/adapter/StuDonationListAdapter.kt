/*
 * Lists entries from StuHelpListBean as a circular cover image with a name.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.StuHelpListBean

import unnamed.showCircleImage

/**
 * LoadMoreModule lets the owning screen append further pages to this list through the adapter's
 * load-more support.
 */
class StuDonationListAdapter :
    BaseQuickAdapter<StuHelpListBean.Data, BaseViewHolder>(R.layout.item_stu_donation_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StuHelpListBean.Data) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // showCircleImage is an ImageView extension that is given item.cover here.
        ivImage.showCircleImage(item.cover)
        holder.setText(R.id.tvName, item.name)
    }
}
