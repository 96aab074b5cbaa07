/*
 * Binds search result goods: cover image, name, price, member price and sales count, then replaces
 * the name with a span from FindUtil.findSearch that marks keyWord in a deep red color. keyWord is
 * fixed when the adapter is built, so another search term needs another adapter; LoadMoreModule
 * adds paged loading.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopGoodsListBean
import com.elvobex.im.ui.widget.FindUtil
import unnamed.showNormalImage

/**
 *Describe: 商城-商品列表
 */
class ShopGoodsListAdapter(val keyWord: String) :
    BaseQuickAdapter<ShopGoodsListBean.Data, BaseViewHolder>(R.layout.item_shop_goods_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShopGoodsListBean.Data) {

        val ivGoods = holder.getView<ImageView>(R.id.ivGoods)
        ivGoods.showNormalImage(item.cover)
        holder.setText(R.id.tvGoodsName, item.name)//商品名字
            .setText(R.id.tvGoodsPrice,item.price)//商品价格
            .setText(R.id.tvGoodsVipPrice,"￥" + item.vip_price)//商品会员价格
            .setText(R.id.ivRecord,"已有" + item.sales + "人购买")//商品销量

        // 关键字高亮显示
        val tvGoodsName = holder.getView<TextView>(R.id.tvGoodsName)
        val redColor: Int = ContextCompat.getColor(context, R.color.color_deep_red7)
        val spannableString = FindUtil.findSearch(redColor, item.name, keyWord)
        // This comes after the setText call on the same view, so the highlighted span overwrites
        // the plain name.
        tvGoodsName.text = spannableString

    }
}
