/*
 * Stateless function object that passes each received string to the toast helper.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object SearchDynamicFragmentCreateObserverClosure4x2 : ((String) -> Unit) {
    override fun invoke(it: String){
        toast(it)
    }
}
