/*
 * Handles a loaded dynamic-details result: the header is filled from the first result only, while
 * every result stops the refresh spinner and passes its comment page to the adapter.
 */
package com.elvobex.im.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.data.DynamicDetailsBean
import unnamed.loadDataResult

/**
 * 动态详情加载成功回调
 * 处理动态详情和评论列表加载成功的情况
 */
internal class DynamicDetailsActivityCreateObserverClosure1x1(private val activity: DynamicDetailsActivity) : (DynamicDetailsBean) -> Unit {
    override fun invoke(it: DynamicDetailsBean) {
        // The flag makes later pages or refreshes skip the header.
        if (!activity.mIsDynamicLoad) {
            activity.mIsDynamicLoad = true
            activity.mDynamic = it.dynamic
            activity.dynamicDetailsInfo(it.dynamic)
        }
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        it.discuss.data.loadDataResult(
            activity.mDynamicCommentAdapter, activity.mPage, it.discuss.per_page)
    }
}
