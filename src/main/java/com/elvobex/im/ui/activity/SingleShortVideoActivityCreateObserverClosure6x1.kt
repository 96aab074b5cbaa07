/*
 * Comment-page observer that stops the reply dialog's refresh spinner, hands the page to the
 * comment adapter and stores the total for the dialog title.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ShortVideoCommentBean
import unnamed.loadDataResult

internal class SingleShortVideoActivityCreateObserverClosure6x1(private val activity: SingleShortVideoActivity) : (ShortVideoCommentBean) -> Unit {
    override fun invoke(it: ShortVideoCommentBean) {
        activity.mReplyDialogRefresh?.isRefreshing = false
        it.data.loadDataResult(activity.mShortVideoCommentAdapter, activity.mCommentPage, it.per_page)
        // The total is kept on the activity so that a later posted comment can show this total
        // plus one in the title.
        activity.mCurrentCommentTotal = it.total
        activity.mReplyDialogTitle?.text = "回复(${activity.mCurrentCommentTotal})"
    }

}
