/*
 * Lists donation projects, each with a cover image, a title, an intro and the jigou text.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.StuDonationAllBean

import unnamed.showNormalImage

/**
 * LoadMoreModule lets the host screen attach paged loading through this adapter's load-more
 * module.
 */
class StuDonationAllAdapter :
    BaseQuickAdapter<StuDonationAllBean.Data, BaseViewHolder>(R.layout.item_stu_donation_all),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StuDonationAllBean.Data) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // showNormalImage is called with item.cover on every bind, so a recycled row gets the new
        // item's cover.
        ivImage.showNormalImage(item.cover)
        holder.setText(R.id.tvStuDonation, item.title)
            .setText(R.id.tvQuestion, item.intro)
            .setText(R.id.tvCompany, item.jigou)
    }
}
