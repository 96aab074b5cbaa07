/*
 * Comment-load failure observer that stops the refresh spinner, steps the page counter back one
 * unless it is already 1, then toasts the error.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

internal class SingleShortVideoActivityCreateObserverClosure6x2(private val activity: SingleShortVideoActivity) :(String) -> Unit {
    override fun invoke(it: String) {
        activity.mReplyDialogRefresh?.isRefreshing = false
        if (activity.mCommentPage != 1) {
            activity.mCommentPage = activity.mCommentPage - 1
        }
        toast(it)
    }

}
