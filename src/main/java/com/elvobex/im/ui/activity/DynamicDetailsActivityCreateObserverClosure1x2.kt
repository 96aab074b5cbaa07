/*
 * Handles a failed detail load: stops the refresh spinner, undoes the page step and flags
 * load-more failure past page one, then toasts the error text.
 */
package com.elvobex.im.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import unnamed.toast

/**
 * 动态详情加载失败回调
 * 处理动态详情加载失败的情况
 */
internal class DynamicDetailsActivityCreateObserverClosure1x2(private val activity: DynamicDetailsActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        if (activity.mPage != 1) {
            // Decrementing the page makes the next load-more retry the page that failed.
            activity.mPage--
            activity.mDynamicCommentAdapter.loadMoreModule.loadMoreFail()
        }
        toast(it)
    }
}
