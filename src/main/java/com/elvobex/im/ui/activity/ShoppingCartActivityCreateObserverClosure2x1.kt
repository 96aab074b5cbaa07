/*
 * Handles the reply to a cart quantity change for the row at the activity's mCurPosition. On
 * status 200 it sets the plus and minus images from stock and the minimum of 1. On any other
 * status it caps the quantity at stock, shows the new count and posts it through the view model.
 * If the row is selected, the total is reset and rebuilt from every selected row's price times
 * quantity, then displayed. It reads and writes the activity's adapter data, mCurPosition and
 * mTotalPrice, so mCurPosition must point at the changed row before this runs.
 */
package com.elvobex.im.ui.activity

import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.CartNumBean
import com.elvobex.im.data.ShopCartListBean
import com.elvobex.im.utils.CalcUtils
import java.math.RoundingMode
import unnamed.showNormalImage
import unnamed.toast

/**
 * 描述　:购物车
 */
class ShoppingCartActivityCreateObserverClosure2x1(
    private val activity: ShoppingCartActivity
) : Function1<CartNumBean, Unit> {
    override fun invoke(it: CartNumBean) {
        val curBean: ShopCartListBean.Data = activity.mShoppingCartAdapter.data.get(activity.mCurPosition)
        //先清空
        if (curBean.is_choose) activity.mTotalPrice = 0.0
        if (it.status == 200) {//库存够 通知界面更改数量
            //刷新
            val mIvPlus: ImageView = activity.mShoppingCartAdapter.getViewByPosition(
                activity.mCurPosition,
                R.id.ivPlus
            ) as ImageView
            // For example, cart_num 5 with stock 5 gets the plus1 image.
            if (curBean.cart_num < curBean.attrInfo.stock) {
                mIvPlus.showNormalImage(R.drawable.ic_shopping_cart_plus)
            } else {
                mIvPlus.showNormalImage(R.drawable.ic_shopping_cart_plus1)
            }
            val mIvMinus: ImageView = activity.mShoppingCartAdapter.getViewByPosition(
                activity.mCurPosition,
                R.id.ivMinus
            ) as ImageView
            if (curBean.cart_num == 1) {
                mIvMinus.showNormalImage(R.drawable.ic_shopping_cart_minus1)
            } else {
                mIvMinus.showNormalImage(R.drawable.ic_shopping_cart_minus)
            }
        } else {//库存不足,弹出提示
            "选择数量高于库存，已改为库存数量".toast()
            val mTvCount: TextView = activity.mShoppingCartAdapter.getViewByPosition(
                activity.mCurPosition,
                R.id.tvNum
            ) as TextView
            // The capped count is also posted back, so the server gets the same value.
            curBean.cart_num = (curBean.attrInfo.stock) //库存数量多少 就选多少
            mTvCount.text = curBean.cart_num.toString()
            activity.mViewModel.postCartNum(curBean.cart_id, curBean.cart_num)
        }
        if (curBean.is_choose) {
            //重新计算价格
            activity.mShoppingCartAdapter.data.forEach { itemBean ->
                if (itemBean.is_choose) {
                    val totalOne = CalcUtils.multiply(
                        itemBean.attrInfo.price.toDouble(), itemBean.cart_num.toDouble(), 2,
                        RoundingMode.UNNECESSARY
                    )
                    activity.mTotalPrice = CalcUtils.add(activity.mTotalPrice, totalOne)
                }
            }
        }
        activity.findViewById<TextView>(R.id.tvTotalPrice).text = "${activity.mTotalPrice}"
    }
}
