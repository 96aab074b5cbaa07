/*
 * Observer callback that shows each received string as a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

//吐司
internal object SquareFragmentCreateObserverClosure2x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)

    }

}
