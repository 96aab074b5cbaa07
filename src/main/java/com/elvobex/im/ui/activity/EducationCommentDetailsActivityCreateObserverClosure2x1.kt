package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R

class EducationCommentDetailsActivityCreateObserverClosure2x1(private val activity: EducationCommentDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // A state of 0 lowers the count and shows the plain icon. Any other state raises it and
        // shows the selected icon, so 5 becomes 6. The pre-increment writes the new value back to
        // mLikeNum.
        if (activity.mLikeState == 0) {
            activity.findViewById<TextView>(R.id.tvLike).text = (--activity.mLikeNum).toString()
            activity.setLeftIcon(activity.findViewById(R.id.tvLike), R.drawable.ic_like)
        } else {
            activity.findViewById<TextView>(R.id.tvLike).text = (++activity.mLikeNum).toString()
            activity.setLeftIcon(activity.findViewById(R.id.tvLike), R.drawable.ic_like_select)
        }
    }
}
