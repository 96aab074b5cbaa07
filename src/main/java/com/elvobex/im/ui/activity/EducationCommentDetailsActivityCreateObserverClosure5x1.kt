/*
 * Runs after a comment or reply is posted. It clears the input, hides the keyboard and inserts the
 * new entry into the list without reloading. parentId chooses the path: 0 prepends a top-level
 * comment and bumps the counters, while any other value parses the response as JSON and appends a
 * reply under the item at mFirstPosition. The activity must set parentId, mFirstPosition and
 * mSecondPosition before posting, and this handler resets parentId and mSecondPosition.
 */
package com.elvobex.im.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.elvobex.im.R
import com.elvobex.im.data.CourseCommentDetailsBean
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.EditTextUtils
import org.json.JSONObject
import unnamed.toast
import java.util.ArrayList

class EducationCommentDetailsActivityCreateObserverClosure5x1(private val activity: EducationCommentDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("评论成功")
        // The text is read before the field is cleared, so the local entry keeps what was sent.
        val s = activity.findViewById<EditText>(R.id.etContent).text.toString()
        activity.findViewById<EditText>(R.id.etContent).setText("")
        EditTextUtils.hideSoftInputFromWindow(activity, activity.findViewById(R.id.etContent))
        val userInfo = CacheUtils.userInfo
        if (activity.parentId == 0) {
            val data = CourseCommentDetailsBean.Discuss.Data()
            // With no cached user, the comment is shown without author details.
            if (userInfo != null) {
                data.discuss_user = CourseCommentDetailsBean.Discuss.Data.DiscussUser(
                    userInfo.age,
                    userInfo.avatar,
                    userInfo.user_id,
                    userInfo.sex,
                    userInfo.user_nickname
                )
            }
            data.content = s
            val nowString = TimeUtils.getNowString()
            data.discuss_time = nowString
            activity.mCourseCommentAdapter.addData(0, data)
            // The pre-increment updates mCommentNum first, so both labels show the same new count,
            // for example 12 becoming 13.
            activity.findViewById<TextView>(R.id.tvCommentNum).text = "全部评论（${++activity.mCommentNum}）"
            activity.findViewById<TextView>(R.id.tvComment).text = activity.mCommentNum.toString()
        } else {
            // This reset makes the next post top-level unless a reply target is chosen again.
            activity.parentId = 0
            val item = activity.mCourseCommentAdapter.getItem(activity.mFirstPosition)
            // optInt and optString fall back to 0 and an empty string when a key is missing.
            val json = JSONObject(it.toString())
            val id = json.optInt("id")
            val content = json.optString("content")
            val reply = CourseCommentDetailsBean.Discuss.Data.Reply()
            reply.id = id
            reply.content = content
            val discussUserX = CourseCommentDetailsBean.Discuss.Data.Reply.DiscussUserX()
            discussUserX.user_nickname = userInfo?.user_nickname ?: ""
            reply.discuss_user = discussUserX
            val toDiscussUser = CourseCommentDetailsBean.Discuss.Data.Reply.ToDiscussUser()
            // A value of -1 means the reply targets the top-level comment. Otherwise the nested
            // reply's author becomes the target.
            if (activity.mSecondPosition != -1) {//回复评论的二级评论
                toDiscussUser.user_nickname =
                    item.reply?.get(activity.mSecondPosition)?.discuss_user?.user_nickname ?: ""
                activity.mSecondPosition = -1
            } else {
                toDiscussUser.user_nickname = item.discuss_user?.user_nickname ?: ""
            }
            reply.to_discuss_user = toDiscussUser
            var replys = item.reply
            // Only a null or empty list is replaced. A non-empty list is appended to in place.
            if (replys == null || replys.isEmpty()) {
                replys = ArrayList()
            }
            replys.add(reply)
            item.reply = replys
            activity.mCourseCommentAdapter.setData(activity.mFirstPosition, item)
        }
    }
}
