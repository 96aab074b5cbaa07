/*
 * Binds one shopping cart line: image, suk and prices from attrInfo, quantity from cart_num, and
 * three state icons. Taps on the select icon and the minus and plus frames go to the host through
 * the child click listener; the adapter only draws icons from the item's data, so the host must
 * update the item and rebind to change them.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopCartListBean
import unnamed.showNormalImage

/**
 * 购物车适配器
 */
class ShoppingCartAdapter : BaseQuickAdapter<ShopCartListBean.Data, BaseViewHolder>(R.layout.item_shopping_cart) {

    init {
        addChildClickViewIds(R.id.ivSelect, R.id.flMinus, R.id.flPlus)
    }

    override fun convert(holder: BaseViewHolder, item: ShopCartListBean.Data) {
        showNormalImage(holder.getView(R.id.ivImage), item.attrInfo.image)

        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvSku, item.attrInfo.suk)
            .setText(R.id.tvPrice, item.attrInfo.price)
            .setText(R.id.tvVip, "￥${item.attrInfo.vip_price}")
            .setText(R.id.tvNum, "${item.cart_num}")

        val cbSelect = holder.getView<ImageView>(R.id.ivSelect)
        if (item.is_choose) {
            showNormalImage(cbSelect, R.drawable.ic_pay_select)
        } else {
            showNormalImage(cbSelect, R.drawable.ic_pay_unselect)
        }

        val ivPlus = holder.getView<ImageView>(R.id.ivPlus)
        // The plus icon switches to its plus1 variant once the quantity reaches stock: with stock
        // 5, cart_num 5 or more shows plus1, though taps on flPlus are still reported.
        if (item.cart_num >= item.attrInfo.stock) {
            showNormalImage(ivPlus, R.drawable.ic_shopping_cart_plus1)
        } else {
            showNormalImage(ivPlus, R.drawable.ic_shopping_cart_plus)
        }

        val ivMinus = holder.getView<ImageView>(R.id.ivMinus)
        // Only a quantity of exactly 1 shows minus1; any other value, including 0, shows the
        // normal minus icon.
        if (item.cart_num == 1) {
            showNormalImage(ivMinus, R.drawable.ic_shopping_cart_minus1)
        } else {
            showNormalImage(ivMinus, R.drawable.ic_shopping_cart_minus)
        }
    }
}
