/*
 * Shows each received string as a toast, with no other handling.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object ShopDetailsActivityCreateObserverClosure1x2: (String) -> Unit  {
    override fun invoke(it: String) {
        toast(it)
    }
}
