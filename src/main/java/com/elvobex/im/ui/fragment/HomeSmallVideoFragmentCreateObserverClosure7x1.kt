/*
 * Applies a loaded comment page. It stops the reply dialog's refresh indicator and passes the
 * items to the comment adapter with the current page and page size. It then stores the total and
 * writes it into the dialog title.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.ShortVideoCommentBean

import unnamed.loadDataResult

class HomeSmallVideoFragmentCreateObserverClosure7x1(private val fragment: HomeSmallVideoFragment) : (ShortVideoCommentBean) -> Unit {
    override fun invoke(it: ShortVideoCommentBean) {
        fragment.apply {
            mReplyDialogRefresh?.isRefreshing = false
            it.data.loadDataResult(mShortVideoCommentAdapter, mCommentPage, it.per_page)
            mCurrentCommentTotal = it.total
            mReplyDialogTitle?.text = "回复($mCurrentCommentTotal)"
        }
    }
}
