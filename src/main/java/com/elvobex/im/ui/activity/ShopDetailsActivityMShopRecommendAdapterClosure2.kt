/*
 * Singleton zero-argument function that builds a new, separate ShopRecommendAdapter every time it
 * is invoked.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShopRecommendAdapter

internal object ShopDetailsActivityMShopRecommendAdapterClosure2 : Function0<ShopRecommendAdapter> {
    override fun invoke(): ShopRecommendAdapter = ShopRecommendAdapter()
}
