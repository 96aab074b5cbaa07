/*
 * A no-argument factory that builds a new ShopOrderAdapter each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.ShopOrderAdapter

internal object ShopOrderListFragmentMShopOrderAdapterClosure2 : Function0<ShopOrderAdapter> {
    override fun invoke(): ShopOrderAdapter = ShopOrderAdapter()
}
