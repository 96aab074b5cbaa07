/*
 * Builds a new ShopCartRecommendAdapter on every call and keeps no state of its own.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShopCartRecommendAdapter

object ShoppingCartActivityMShopCartRecommendAdapterClosure2 : Function0<ShopCartRecommendAdapter> {
    override fun invoke(): ShopCartRecommendAdapter {
        return ShopCartRecommendAdapter()
    }

}
