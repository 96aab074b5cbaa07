/*
 * Passes the string it is given to the toast extension.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

object NearbyFragmentCreateObserverClosure2x2 : (String) -> Unit {
    override fun invoke(p1: String) { p1.toast() }
}
