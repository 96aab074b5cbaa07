/*
 * Turns a successful comment post into a local update of the fragment's comment list, so nothing
 * is reloaded. When mCommentType is 1, it builds a top-level Data row from the cached user profile
 * and mReplyContent, appends it and raises the dialog's count. Any other type builds a DataX reply
 * and attaches it under the parent at mCommentFirstPosition. The fragment must set the type,
 * content and positions before posting, and mReplyContent is cleared afterwards.
 */
package com.elvobex.im.ui.fragment

import android.annotation.SuppressLint
import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.utils.CacheUtils
import unnamed.toast

class HomeSmallVideoFragmentNewCreateObserverClosure10x1(
    private val fragment: HomeSmallVideoFragmentNew,
) : (ShortVideoCommentResult) -> Unit {

    @SuppressLint("SetTextI18n")
    override fun invoke(it: ShortVideoCommentResult) {
        "评论成功".toast()
        // Type 1 means a new top-level comment rather than a reply.
        if (fragment.mCommentType == 1) {
            // New top-level comment
            val userInfo = CacheUtils.userInfo
            // Without a cached user no row is added, but the title count below is still raised.
            if (userInfo != null) {
                val avatar = userInfo.avatar
                val userNickname = userInfo.user_nickname
                val age = userInfo.age
                val sex = userInfo.sex
                val discussTime = "刚刚"
                val content = fragment.mReplyContent
                val top = ShortVideoCommentBean.Data()
                val reply_list = ShortVideoCommentBean.Data.ReplyList()
                top.avatar = avatar
                top.user_nickname = userNickname
                top.age = age
                top.discuss_time = discussTime
                top.sex = sex
                top.content = content
                // The id is the only field taken from the server result; every other field is
                // filled locally.
                top.reply_id = it.replay_id
                // An empty ReplyList is attached so that a later reply to this row finds
                // reply_list non-null when it sets the data list.
                top.reply_list = reply_list
                fragment.mShortVideoCommentAdapter.addData(top)
            }
            // The title shows the stored total plus one, so a total of 5 reads 6, and
            // mCurrentCommentTotal itself is left unchanged.
            fragment.mReplyDialogTitle?.text = "回复(${fragment.mCurrentCommentTotal + 1})"
        } else {
            // Reply to a comment or to a reply within it
            val itemMom =
                fragment.mShortVideoCommentAdapter.getItem(fragment.mCommentFirstPosition) as ShortVideoCommentBean.Data
            val list = itemMom.reply_list?.data
            val replayId = it.replay_id
            val discussUserName = CacheUtils.userInfo?.user_nickname ?: ""
            val content = fragment.mReplyContent
            val data = ShortVideoCommentBean.Data.ReplyList.DataX()
            data.reply_id = replayId
            data.user_nickname = discussUserName
            data.content = content
            val discussUser = ShortVideoCommentBean.Data.ReplyList.DataX.DiscussUser()
            discussUser.user_nickname = discussUserName
            data.discuss_user = discussUser

            val toDiscussUser = ShortVideoCommentBean.Data.ReplyList.DataX.ToDiscussUser()
            // Type 2 answers the parent comment, so it targets the parent's nickname. Other types
            // answer the reply at mCommentSecondPosition.
            if (fragment.mCommentType == 2) {
                toDiscussUser.user_nickname = itemMom.user_nickname
            } else {
                toDiscussUser.user_nickname =
                    list!![fragment.mCommentSecondPosition].user_nickname
            }
            data.to_discuss_user = toDiscussUser


            // A null or empty list is replaced by a new one holding only this reply; otherwise the
            // reply is appended to the existing list.
            if (list.isNullOrEmpty()) {
                val mutableList = ArrayList<ShortVideoCommentBean.Data.ReplyList.DataX>()
                mutableList.add(data)
                itemMom.reply_list?.data = mutableList
            } else {
                list.add(data)
            }
            // Setting the parent back at its position makes the adapter redraw that row with the
            // added reply.
            fragment.mShortVideoCommentAdapter.setData(
                fragment.mCommentFirstPosition,
                itemMom
            )


        }
        // This runs after both branches, so the next post starts from empty content.
        fragment.mReplyContent = ""
    }

}
