/*
 * Binds auction list entries with load-more paging. The cover, name, price, date and institution
 * come straight from the item, and the auction status label is chosen from the status code.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ArtAppreciateListBean

import unnamed.showNormalImage

class ArtAppreciateListAdapter :
    BaseQuickAdapter<ArtAppreciateListBean.Data, BaseViewHolder>(R.layout.item_art_appreciate_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ArtAppreciateListBean.Data) {

        val item_img = holder.getView<ImageView>(R.id.item_img)
        showNormalImage(item_img, item.cover)
        holder.setText(R.id.tvAllName, item.name)
            .setText(R.id.tvPrice, item.price)
            .setText(R.id.tvDate, item.create_time)
            .setText(R.id.tvCompany, item.jigou)
        val tvAuctionState:TextView=holder.getView(R.id.tvAuctionState)
        // Only status 1 reads as an auction in progress. Every other value, including 0 or an
        // unknown code, shows as ended.
        tvAuctionState.text=if (item.status==1) "拍卖中" else "已结拍"



    }
}
