/*
 * Binds home page goods rows with cover image, name, price and member price, and shows the tvType
 * label only when is_autarky equals 1.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopHomeGoodsBean
import unnamed.showNormalImage

/**
 *Describe: 商城-首页
 */
class ShopHomeAdapter : BaseQuickAdapter<ShopHomeGoodsBean.Data, BaseViewHolder>(R.layout.item_shop_home), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShopHomeGoodsBean.Data) {
        holder.getView<ImageView>(R.id.ivGoods).showNormalImage(item.cover)
        val tvType = holder.getView<TextView>(R.id.tvType)
        // Both branches set visibility because recycled holders keep their last state; any value
        // other than 1 uses GONE, so the label takes no space.
        if (item.is_autarky == 1) {
            //自营
            tvType.visibility = View.VISIBLE
        } else {
            //非自营
            tvType.visibility = View.GONE
        }

        // Only vip_price gets the ￥ prefix; price is shown as given, and vip_price 9.9 shows ￥9.9.
        holder.setText(R.id.tvGoodsName, item.name)//商品名字
            .setText(R.id.tvGoodsPrice,item.price)//商品价格
            .setText(R.id.tvGoodsVipPrice,"￥" + item.vip_price)//商品会员价格
    }
}
