/*
 * Reacts to a failed comment load: stops the refresh spinner, undoes a later-page increment, and
 * shows the message as a toast.
 */
package com.elvobex.im.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import unnamed.toast

class EducationCommentDetailsActivityCreateObserverClosure1x2(private val activity: EducationCommentDetailsActivity) :
    (String) -> Unit {
    override fun invoke(it: String) {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        // Page 1 is left as is; for example, mPage 3 drops back to 2 and load-more is marked
        // failed.
        if (activity.mPage != 1) {
            activity.mPage--
            activity.mCourseCommentAdapter.loadMoreModule.loadMoreFail()
        }
        toast(it)
    }
}
