/*
 * Binds each donation trend entry to an item_donation_trend_all row: cover image, title, intro and
 * creation time. LoadMoreModule lets the list load further pages.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.DonationTrendAllBean
import unnamed.showNormalImage

class DonationTrendAllAdapter :
    BaseQuickAdapter<DonationTrendAllBean.Data, BaseViewHolder>(R.layout.item_donation_trend_all),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DonationTrendAllBean.Data) {
        showNormalImage(holder.getView(R.id.img), item.cover)
        // setText returns the holder, so the three text fields are set in one chain.
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvInfo, item.intro)
            .setText(R.id.time, item.create_time)
    }
}
