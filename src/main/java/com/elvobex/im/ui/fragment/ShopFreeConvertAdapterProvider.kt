/*
 * Singleton function object that builds a new ShopFreeConvertAdapter on each call.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.ShopFreeConvertAdapter

internal object ShopFreeConvertAdapterProvider : () -> ShopFreeConvertAdapter {
    /**
     * Nothing is cached, so callers never share one adapter instance.
     */
    override fun invoke() = ShopFreeConvertAdapter()
}
