/*
 * Success callback that shows a toast, returns RESULT_OK to the caller, then closes the activity;
 * the data argument is ignored.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import unnamed.toast

/**
 * 点评发布成功callback
 */
class IssueCourseCommentActivityCreateObserverClosure2x1(private val activity: IssueCourseCommentActivity) :
    (Any) -> Unit {

    override fun invoke(data: Any) {
        "发布成功".toast()
        // Set before finish so the result is delivered to the caller.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
