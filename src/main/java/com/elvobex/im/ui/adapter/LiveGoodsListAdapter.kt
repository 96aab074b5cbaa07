/*
 * Binds live-room goods into rows with a rounded cover, name, yuan-prefixed price, a buy button
 * and an extra tag. The buy button's visibility comes from mLiveType, which setType changes from
 * outside, while its label, color and selected state come from each item's stock.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.GoodsLiveBean

import unnamed.showRoundImage

class LiveGoodsListAdapter :
    BaseQuickAdapter<GoodsLiveBean.Data, BaseViewHolder>(R.layout.item_live_goods) {

    // the buy button is hidden while this is 1
    private var mLiveType = 1

    override fun convert(holder: BaseViewHolder, item: GoodsLiveBean.Data) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)

        ivCover.showRoundImage(item.cover)

        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_price, "￥${item.price}")

        val tvBuy = holder.getView<TextView>(R.id.tvBuy)
        // mLiveType is read at bind time, so rows already shown keep their old visibility until
        // they are bound again.
        if (mLiveType == 1) {
            tvBuy.visibility = View.GONE
        } else {
            tvBuy.visibility = View.VISIBLE
        }

        // A stock of 0 deselects the button and shows "抢光了" in grey; any other stock selects it
        // and shows "购买" in white.
        if (item.stock.toInt() == 0) {
            tvBuy.isSelected = false
            tvBuy.text = "抢光了"
            tvBuy.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        } else {
            tvBuy.isSelected = true
            tvBuy.text = "购买"
            tvBuy.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        val tvIsExtra = holder.getView<TextView>(R.id.tvIsExtra)
        // Only an explain value of 1 shows tvIsExtra.
        if (item.explain.toInt() == 1) {
            tvIsExtra.visibility = View.VISIBLE
        } else {
            tvIsExtra.visibility = View.GONE
        }

    }

    /**
     * Calling this does not refresh rows by itself; it takes effect the next time convert runs for
     * a row.
     */
    fun setType(liveType: Int) {
        this.mLiveType = liveType
    }
}
