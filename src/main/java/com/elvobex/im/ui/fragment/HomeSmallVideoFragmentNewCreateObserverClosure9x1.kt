/*
 * Handles a loaded comment page: it stops the reply dialog's refresh spinner, passes the page data
 * to the comment adapter, then saves the total and shows it in the dialog title.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.ShortVideoCommentBean
import unnamed.loadDataResult

internal class HomeSmallVideoFragmentNewCreateObserverClosure9x1(private val fragment: HomeSmallVideoFragmentNew) :
        (ShortVideoCommentBean) -> Unit {
    override fun invoke(it: ShortVideoCommentBean) {
        fragment.mReplyDialogRefresh?.isRefreshing = false
        loadDataResult(
                it.data,
                fragment.mShortVideoCommentAdapter,
                fragment.mCommentPage,
                it.per_page
        )
        fragment.mCurrentCommentTotal = it.total
        // Uses the total just stored, so a total of 12 shows 回复(12).
        fragment.mReplyDialogTitle?.text = "回复(${fragment.mCurrentCommentTotal})"
    }
}
