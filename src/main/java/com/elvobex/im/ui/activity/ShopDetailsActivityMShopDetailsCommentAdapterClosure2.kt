/*
 * Creates a new ShopDetailsCommentAdapter on each invocation; no instance is cached or reused.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShopDetailsCommentAdapter

object ShopDetailsActivityMShopDetailsCommentAdapterClosure2: () -> ShopDetailsCommentAdapter {
    override fun invoke(): ShopDetailsCommentAdapter {
        return ShopDetailsCommentAdapter()
    }

}
