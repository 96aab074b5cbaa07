/*
 * Observer callback that shows the received string as a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object SquareFragmentCreateObserverClosure5x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }

}
