/*
 * When comment loading fails, stops the refresh indicator, undoes the comment page increment
 * unless already on page 1, and toasts the message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

class HomeSmallVideoFragmentCreateObserverClosure7x2(private val fragment: HomeSmallVideoFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.apply {
            mReplyDialogRefresh?.isRefreshing = false
            if (mCommentPage != 1) mCommentPage--
        }
        it.toast()
    }
}
