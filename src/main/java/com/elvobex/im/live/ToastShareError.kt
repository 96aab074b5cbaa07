/*
 * Shows the passed error message word for word in a toast.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastShareError : (String) -> Unit {
    override fun invoke(p: String) {
        toast(p)
    }

}
