/*
 * Handles one page of dynamic-list results for the topic screen. It stops the refresh spinner and
 * shows the empty layout only for an empty first page. It replaces or appends the adapter's items
 * depending on the activity's mPage, then copies the adapter's full list into mDatas.
 */
package com.elvobex.im.ui.activity

import android.view.View
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.data.DynamicListBean

internal class TopicMainActivityCreateObserverClosure1x1(private val activity: TopicMainActivity) :
    (DynamicListBean) -> Unit {
    override fun invoke(it: DynamicListBean) {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        it.data.apply {
            if (isNullOrEmpty()) {
                if (activity.mPage == 1) {//如果是首页 没数据显示空布局
                    activity.squareAdapter.setList(this)
                    activity.findViewById<FrameLayout>(R.id.flEmpty).visibility = View.VISIBLE
                } else {
                    activity.squareAdapter.loadMoreModule.loadMoreEnd(false)//不是第一页 没数据的时候显示没有更多数据
                    activity.findViewById<FrameLayout>(R.id.flEmpty).visibility = View.GONE

                }
            } else {
                activity.findViewById<FrameLayout>(R.id.flEmpty).visibility = View.GONE
                //如果不够一页,显示没有更多数据布局
                if (this.size < it.per_page) {
                    // A short page, for example 7 items when per_page is 10, means there is
                    // nothing more to load, so load-more stops.
                    activity.squareAdapter.loadMoreModule.loadMoreEnd(false)

                } else {
                    activity.squareAdapter.loadMoreModule.loadMoreComplete()
                }
                // Page 1 replaces the shown list as a refresh does, while later pages are appended
                // after it.
                if (activity.mPage == 1) {
                    activity.squareAdapter.setList(this)
                } else {
                    activity.squareAdapter.addData(this)
                }
            }
            //刷新成功后把新数据给到适配器之前的数据列表
            if (activity.mDatas.isNotEmpty()) {
                // mDatas is rebuilt as a copy of everything the adapter now holds, never merged
                // with older entries.
                activity.mDatas.clear()
            }
            if (activity.squareAdapter.data.isNotEmpty()) {
                activity.mDatas.addAll(activity.squareAdapter.data)
            }
        }

    }

}
