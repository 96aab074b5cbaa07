/*
 * Callback that shows the received string in a toast message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

//吐司
internal object SquareFragmentCreateObserverClosure4x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }

}
