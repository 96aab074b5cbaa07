package com.elvobex.im.ui.fragment

import unnamed.toast

class HomeSmallVideoFragmentNewCreateObserverClosure2x2(private val fragment: HomeSmallVideoFragmentNew) :
    (String) -> Unit {
    override fun invoke(it: String) {
        // Roll back the page that failed to load
        if (fragment.mPage != 1) fragment.mPage--
        it.toast()
    }
}
