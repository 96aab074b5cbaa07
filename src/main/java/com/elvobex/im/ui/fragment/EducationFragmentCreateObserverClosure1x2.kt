/*
 * Shows the received message string to the user as a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object EducationFragmentCreateObserverClosure1x2 : Function1<String, Unit> {
    override fun invoke(it: String) {
        toast(it)
    }
}
