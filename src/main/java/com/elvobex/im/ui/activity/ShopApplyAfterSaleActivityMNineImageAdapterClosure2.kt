/*
 * Creates and returns a new NineImageAdapter each time it is called.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.NineImageAdapter

object ShopApplyAfterSaleActivityMNineImageAdapterClosure2 : Function0<NineImageAdapter> {
    override fun invoke(): NineImageAdapter {
        return NineImageAdapter()
    }
}
