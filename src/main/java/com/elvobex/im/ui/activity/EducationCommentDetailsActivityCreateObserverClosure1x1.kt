/*
 * Applies a loaded comment-details result to the activity. It shows the dynamic's details only the
 * first time, stops the swipe-refresh spinner, then passes the page of discussions, the adapter,
 * mPage and per_page to loadDataResult.
 */
package com.elvobex.im.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.data.CourseCommentDetailsBean
import unnamed.loadDataResult

class EducationCommentDetailsActivityCreateObserverClosure1x1(private val activity: EducationCommentDetailsActivity) :
    (CourseCommentDetailsBean) -> Unit {
    override fun invoke(it: CourseCommentDetailsBean) {
        // The mIsDynamicLoad flag keeps later results from calling dynamicDetailsInfo again.
        if (!activity.mIsDynamicLoad) {
            activity.mIsDynamicLoad = true
            activity.dynamicDetailsInfo(it.dynamic)
        }
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        loadDataResult(
            it.discuss.data,
            activity.mCourseCommentAdapter,
            activity.mPage,
            it.discuss.per_page
        )
    }
}
