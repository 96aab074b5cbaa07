/*
 * Shows each received string as a toast, unchanged.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

internal object TopicMainActivityCreateObserverClosure4x2 : (String) -> Unit {
    override fun invoke(it: String) {
        it.toast()
    }

}
