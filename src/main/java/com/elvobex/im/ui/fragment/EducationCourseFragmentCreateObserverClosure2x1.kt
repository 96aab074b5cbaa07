/*
 * Shows the collect state from a CourseCollectBean on the fragment's tvCollect view: it sets the
 * collected icon and label when is_collect is 1, and the uncollected pair otherwise.
 */
package com.elvobex.im.ui.fragment

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.CourseCollectBean

internal class EducationCourseFragmentCreateObserverClosure2x1(private val fragment: EducationCourseFragment) : (CourseCollectBean) -> Unit {
    override fun invoke(it: CourseCollectBean) {
        with(fragment) {
            // Only exactly 1 counts as collected; 0 or any other value takes the else branch.
            if (it.is_collect == 1) {

                // view!! throws if the fragment has no view, so this must only run while its view
                // exists.
                view!!.findViewById<TextView>(R.id.tvCollect).setTopIcon(
                    R.drawable.ic_collect
                )
                view!!.findViewById<TextView>(R.id.tvCollect).text = "取消收藏"
            } else {
                view!!.findViewById<TextView>(R.id.tvCollect).setTopIcon(
                    R.drawable.ic_uncollect
                )
                view!!.findViewById<TextView>(R.id.tvCollect).text = "收藏"

            }
        }
    }
}
