/*
 * Updates the comment list after a comment is posted, without reloading: parentId 0 adds a locally
 * built top-level comment, otherwise a reply from the response joins the comment at
 * mFirstPosition.
 */
package com.elvobex.im.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.elvobex.im.R
import com.elvobex.im.data.DynamicDetailsBean
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.EditTextUtils
import org.json.JSONObject
import unnamed.toast

/**
 * 评论成功回调
 * 处理动态详情评论成功的情况
 */
internal class DynamicDetailsActivityCreateObserverClosure5x1(private val activity: DynamicDetailsActivity) : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("评论成功")
        // Read before clearing, since the new top-level item uses this text.
        val content = activity.findViewById<EditText>(R.id.etContent).text.toString()
        activity.findViewById<EditText>(R.id.etContent).setText("")
        EditTextUtils.hideSoftInputFromWindow(activity, activity.findViewById<EditText>(R.id.etContent))
        val userInfo = CacheUtils.getUserInfo()
        // A top-level item is prepended at position 0 with the current time; with no cached user
        // its discuss_user stays unset.
        if (activity.parentId == 0) {
            activity.mDynamicCommentAdapter.addData(0, DynamicDetailsBean.Discuss.Data().apply {
                if (userInfo != null) {
                    discuss_user = DynamicDetailsBean.Discuss.Data.DiscussUser(userInfo.age, userInfo.avatar, userInfo.user_id, userInfo.sex, userInfo.user_nickname)
                }
                this.content = content
                this.discuss_time = TimeUtils.getNowString()
            })
            activity.mCommentNum++
            activity.findViewById<TextView>(R.id.tvCommentNum).text = "全部评论（${activity.mCommentNum}）"
            activity.findViewById<TextView>(R.id.tvComment).text = activity.mCommentNum.toString()
        } else {
            // parentId returns to 0, so the next submission takes the top-level branch unless it
            // is set again.
            activity.parentId = 0
            val dynamicDetailsBean: DynamicDetailsBean.Discuss.Data = activity.mDynamicCommentAdapter.getItem(activity.mFirstPosition)
            // The reply's id and content come from the response's string form parsed as JSON;
            // missing keys give 0 and an empty string.
            val jsonObject = JSONObject(it.toString())
            val replyId = jsonObject.optInt("id")
            val replyContent = jsonObject.optString("content")
            val replyData = DynamicDetailsBean.Discuss.Data.Reply().apply {
                id = replyId
                this.content = replyContent
                this.discuss_user = DynamicDetailsBean.Discuss.Data.Reply.DiscussUserX().apply {
                    user_nickname = userInfo?.user_nickname ?: ""
                }
                this.to_discuss_user = DynamicDetailsBean.Discuss.Data.Reply.ToDiscussUser().apply {
                    // A mSecondPosition other than -1 picks that reply's author as target, then
                    // resets to -1; otherwise the comment's author is the target.
                    if (activity.mSecondPosition != -1) {
                        user_nickname = dynamicDetailsBean.reply?.get(activity.mSecondPosition)?.discuss_user?.user_nickname ?: ""
                        activity.mSecondPosition = -1
                    } else {
                        user_nickname = dynamicDetailsBean.discuss_user?.user_nickname ?: ""
                    }
                }
            }
            var list = dynamicDetailsBean.reply
            // An empty or null reply list is swapped for a new ArrayList before the append.
            if (list.isNullOrEmpty()) {
                list = ArrayList()
            }
            list.add(replyData)
            dynamicDetailsBean.reply = list
            // setData puts the changed item back at mFirstPosition.
            activity.mDynamicCommentAdapter.setData(activity.mFirstPosition, dynamicDetailsBean)
        }
    }
}
