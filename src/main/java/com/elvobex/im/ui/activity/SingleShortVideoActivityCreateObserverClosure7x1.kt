/*
 * Comment-posted observer that shows a toast and then adds the new comment to the local list
 * without reloading it, choosing the form by activity.mCommentType. Type 1 appends a top-level
 * comment built from the cached user info and raises the count in the dialog title. Any other type
 * adds a nested reply under the item at mCommentFirstPosition. The activity must set mCommentType,
 * mReplyContent and the positions before the request, and mReplyContent is cleared at the end.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.utils.CacheUtils
import unnamed.toast

internal class SingleShortVideoActivityCreateObserverClosure7x1(private val activity: SingleShortVideoActivity) : (ShortVideoCommentResult) -> Unit {
    override fun invoke(shortVideoCommentResult: ShortVideoCommentResult) {
        toast("评论成功")
        when (activity.mCommentType) {
            1 -> {
                val userInfo = CacheUtils.userInfo
                // With no cached user info nothing is added to the list, but the title is still
                // updated.
                userInfo?.let {
                    //刷新评论列表
                    val replayAvatar = it.avatar
                    val userNickname = it.user_nickname
                    val age = it.age
                    val sex = it.sex
                    val content = activity.mReplyContent
                    val dataBean = ShortVideoCommentBean.Data()
                    val defaultValue = ShortVideoCommentBean.Data.ReplyList()
                    dataBean.avatar = replayAvatar
                    dataBean.user_nickname = userNickname
                    dataBean.age = age
                    // A fixed recent-time label is used because the comment was built locally and
                    // has no server time.
                    dataBean.discuss_time = "刚刚"
                    dataBean.sex = sex
                    dataBean.content = content
                    dataBean.reply_id = shortVideoCommentResult.replay_id
                    // An empty reply list object is attached so the new item already has a
                    // reply_list when replies are added to it later.
                    dataBean.reply_list = defaultValue
                    activity.mShortVideoCommentAdapter.addData(dataBean)
                }
                // The title shows the stored total plus one while mCurrentCommentTotal stays
                // unchanged, so a stored total of 5 becomes 6 in the title.
                activity.mReplyDialogTitle?.text = "回复(${activity.mCurrentCommentTotal + 1})"
            }
            else -> {
                val replayBean = activity.mShortVideoCommentAdapter.getItem(activity.mCommentFirstPosition)
                val dataList = replayBean.reply_list?.data
                val replayId = shortVideoCommentResult.replay_id
                val mReplyUserInfo = CacheUtils.userInfo
                // Falls back to an empty name when no user info is cached.
                var mReplyUserName = mReplyUserInfo?.user_nickname ?: ""
                var mNewReplyContent = activity.mReplyContent
                val newReplayBean = ShortVideoCommentBean.Data.ReplyList.DataX()
                newReplayBean.reply_id = replayId
                newReplayBean.user_nickname = mReplyUserName
                newReplayBean.content = mNewReplyContent
                val discussUser = ShortVideoCommentBean.Data.ReplyList.DataX.DiscussUser()
                discussUser.user_nickname = mReplyUserName
                newReplayBean.discuss_user = discussUser
                val newToDiscussUser = ShortVideoCommentBean.Data.ReplyList.DataX.ToDiscussUser()
                // Type 2 replies to the top-level comment's author, and other types reply to the
                // nested reply at mCommentSecondPosition.
                if (activity.mCommentType == 2) {
                    newToDiscussUser.user_nickname = replayBean.user_nickname
                } else {
                    newToDiscussUser.user_nickname = dataList!![activity.mCommentSecondPosition].user_nickname
                }
                newReplayBean.to_discuss_user = newToDiscussUser
                // When the reply list has no data yet, a new list holding only this reply is
                // installed; otherwise the reply is appended in place.
                if (dataList == null || dataList.isEmpty()) {
                    val mNewList = ArrayList<ShortVideoCommentBean.Data.ReplyList.DataX>()
                    mNewList.add(newReplayBean)
                    replayBean.reply_list?.data = mNewList
                } else {
                    dataList.add(newReplayBean)
                }
                // The changed parent bean is written back at the same position it was read from.
                activity.mShortVideoCommentAdapter.setData(activity.mCommentFirstPosition, replayBean)
            }
        }
        // Cleared so that the next post starts from empty content.
        activity.mReplyContent = ""
    }

}
