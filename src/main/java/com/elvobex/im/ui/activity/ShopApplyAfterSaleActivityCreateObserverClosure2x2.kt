/*
 * Shows the string passed to it as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object ShopApplyAfterSaleActivityCreateObserverClosure2x2 :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        toast(it)
    }
}
