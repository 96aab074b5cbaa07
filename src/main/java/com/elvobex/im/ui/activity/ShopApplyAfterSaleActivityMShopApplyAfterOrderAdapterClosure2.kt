/*
 * Creates and returns a new ShopApplyAfterOrderAdapter each time it is called, with no arguments.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShopApplyAfterOrderAdapter

object ShopApplyAfterSaleActivityMShopApplyAfterOrderAdapterClosure2 :
    Function0<ShopApplyAfterOrderAdapter> {
    override fun invoke(): ShopApplyAfterOrderAdapter {
        return ShopApplyAfterOrderAdapter()
    }
}
