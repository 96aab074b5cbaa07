/*
 * Handles a failed comment load by stopping the refresh and showing the error.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal class HomeSmallVideoFragmentNewCreateObserverClosure9x2(private val fragment: HomeSmallVideoFragmentNew) :
        (String) -> Unit {
    override fun invoke(it: String) {
        fragment.mReplyDialogRefresh?.isRefreshing = false
        // Steps the page back but never below 1: page 3 becomes 2, and page 1 stays 1.
        if (fragment.mCommentPage != 1) {
            fragment.mCommentPage -= 1
        }
        toast(it)
    }
}
