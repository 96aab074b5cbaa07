/*
 * Binds each personal donation record to a row with a circular avatar, the nickname, the amount, a
 * remark and the time. LoadMoreModule lets the owning screen load further records through the
 * library's load-more support.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.DonationPersonalListBean

import unnamed.showCircleImage

/**
 * 公益捐赠个人列表 适配器
 *
 */
class DonationPersonalAdapter :
    BaseQuickAdapter<DonationPersonalListBean.Data, BaseViewHolder>(R.layout.item_donation_personal),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DonationPersonalListBean.Data) {

        val ivHead = holder.getView<ImageView>(R.id.ivHead)
        ivHead
            .showCircleImage(item.avatar)

        holder
            .setText(2131363856, item.user_nickname)
            .setText(R.id.tvDonationAmount, "捐款" + item.money + "元")
            .setText(R.id.tvRemark, item.remark)
            .setText(R.id.tvTime, item.create_time)

    }
}
