/*
 * Returns a new ShoppingCartAdapter on every call and keeps no state.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShoppingCartAdapter

object ShoppingCartActivityMShoppingCartAdapterClosure2 : Function0<ShoppingCartAdapter> {
    override fun invoke(): ShoppingCartAdapter {
        return ShoppingCartAdapter()
    }

}
