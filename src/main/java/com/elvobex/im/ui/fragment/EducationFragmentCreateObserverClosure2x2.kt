/*
 * Stops the fragment's mIvRotate animation, then shows the received message as a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal class EducationFragmentCreateObserverClosure2x2(private val fragment: EducationFragment) : Function1<String, Unit> {
    public override fun invoke(it: String) {
        fragment.mIvRotate?.clearAnimation()
        toast(it)
    }
}
