/*
 * Fills item_shop_new_product rows with an item's cover, name, price and member price. Unless the
 * type is 2, it also shows how many people bought the item and a ranking badge for the first three
 * rows. Both branches read mType on every bind, so a later setType changes only rows bound after
 * it.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopNewGoodsBean

import unnamed.showNormalImage

class ShopNewProductAdapter : BaseQuickAdapter<ShopNewGoodsBean.Data, BaseViewHolder>
    (R.layout.item_shop_new_product), LoadMoreModule {

    /**
     * Starts at 0, so sales counts and badges show until setType(2) is called.
     */
    private var mType = 0

    override fun convert(holder: BaseViewHolder, item: ShopNewGoodsBean.Data) {
        holder.getView<ImageView>(R.id.ivAvater).showNormalImage(item.cover)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvPrice, item.price)
            .setText(R.id.tvMemberPrice, "￥" + item.vip_price)

        val ivRecord = holder.getView<TextView>(R.id.ivRecord)
        val ivFlag = holder.getView<ImageView>(R.id.ivFlag)
        // Both views are set in every branch because rows are reused; a view left untouched would
        // keep the previous item's visibility.
        if (mType == 2){
            ivRecord.visibility = View.GONE
            ivFlag.visibility = View.GONE
        }else{
            ivRecord.visibility = View.VISIBLE
            ivRecord.text = "已有" + item.sales + "人购买"
            // The badge follows the item's index in the adapter's data, not its sales, so index 0,
            // 1 and 2 get the first, second and third badge; for example, index 3 hides it.
            when(getItemPosition(item)){
                0->{
                    //排行榜第1
                    ivFlag.visibility = View.VISIBLE
                    ivFlag.showNormalImage(R.drawable.ic_shop_list_one)
                }
                1->{
                    //排行榜第2
                    ivFlag.visibility = View.VISIBLE
                    ivFlag.showNormalImage(R.drawable.ic_shop_list_two)
                }
                2->{
                    //排行榜第3
                    ivFlag.visibility = View.VISIBLE
                    ivFlag.showNormalImage(R.drawable.ic_shop_list_three)
                }
                else->{
                    ivFlag.visibility = View.GONE
                }
            }
        }
    }

    //类型为2时隐藏购买人数和排名标记
    fun setType(type: Int){
        mType = type
    }
}
