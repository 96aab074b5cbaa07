/*
 * Shows each message string it receives as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object ShoppingCartActivityCreateObserverClosure3x2 : Function1<String, Unit> {
    override fun invoke(it: String) {
        it.toast()
    }

}
