/*
 * Binds cart lines on the order confirmation screen. Each row shows the image, the goods name, the
 * spec from attrInfo, the true price and the quantity.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.RequestShopOrderBean
import unnamed.showNormalImage

/**
 * 确认订单 商品列表适配器
 */
class RequestOrderAdapter :
    BaseQuickAdapter<RequestShopOrderBean.CartInfo, BaseViewHolder>(R.layout.item_request_order) {
    override fun convert(holder: BaseViewHolder, item: RequestShopOrderBean.CartInfo) {
        // The image and the spec text both come from attrInfo, not from the cart line itself.
        holder.getView<ImageView>(R.id.ivImage).showNormalImage(item.attrInfo.image)
        holder.setText(R.id.tvTitle, item.goods_name)
            .setText(R.id.tvSpec, item.attrInfo.suk)
            .setText(R.id.tvPrice, "￥${item.truePrice}")
            .setText(R.id.tvNum, "x${item.cart_num}")
    }
}
