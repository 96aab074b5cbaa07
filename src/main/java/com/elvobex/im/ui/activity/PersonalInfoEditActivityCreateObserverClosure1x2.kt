/*
 * Shows each message string it receives as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object PersonalInfoEditActivityCreateObserverClosure1x2 : ((String) -> Unit) {
    override fun invoke(it: String) {
        it.toast()
    }

}
