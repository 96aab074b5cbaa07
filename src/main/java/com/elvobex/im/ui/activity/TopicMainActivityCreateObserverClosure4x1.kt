/*
 * Shows a fixed success toast for every observed result, ignoring its value.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

internal object TopicMainActivityCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(it: Any) {
        "成功".toast()
    }

}
