/*
 * Stops the swipe refresh spinner, rolls back the page counter on later pages, then passes the
 * string to toast.
 */
package com.elvobex.im.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import unnamed.toast

internal class TopicMainActivityCreateObserverClosure1x2(private val activity: TopicMainActivity) :
    (String) -> Unit {
    override fun invoke(it: String) {

        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        //请求失败了我将页码又设置成--多次失败一直--
        if (activity.mPage != 1) {
            activity.mPage--
            activity.squareAdapter.loadMoreModule.loadMoreFail()
        }
        it.toast()
    }

}
