/*
 * After a comment is posted, updates the visible list directly instead of reloading it. When
 * mCommentType is 1, it appends a top-level comment built from the cached user and raises the
 * count in the title. Otherwise it adds a sub-comment under the comment at mCommentFirstPosition.
 * That sub-comment is addressed to the parent's author for type 2, or to an existing sub-comment's
 * author for any other type. mReplyContent must still hold the posted text when this runs, and it
 * is cleared at the end.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoCommentResult
import com.elvobex.im.utils.CacheUtils

import unnamed.toast

class HomeSmallVideoFragmentCreateObserverClosure8x1(private val fragment: HomeSmallVideoFragment) :
    (ShortVideoCommentResult) -> Unit {
    override fun invoke(shortVideoCommentResult: ShortVideoCommentResult) {
        "评论成功".toast()
        fragment.apply {
            if (mCommentType == 1) {
                val userinfo = CacheUtils.userInfo
                // With no cached user no row is added, but the title count below still rises by
                // one.
                if (userinfo != null) {
                    val newComment = ShortVideoCommentBean.Data()
                    val avatar = userinfo.avatar
                    val userNickname = userinfo.user_nickname
                    val age = userinfo.age
                    val sex = userinfo.sex
                    val content = mReplyContent
                    val replyList = ShortVideoCommentBean.Data.ReplyList()
                    newComment.apply {
                        this.avatar = avatar
                        this.user_nickname = userNickname
                        this.age = age
                        this.discuss_time = "刚刚"
                        this.sex = sex
                        this.content = content
                        this.reply_id = shortVideoCommentResult.replay_id
                        this.reply_list = replyList
                    }
                    mShortVideoCommentAdapter.addData(newComment)
                }
                // Shows the stored total plus one, so a stored 12 shows 13. mCurrentCommentTotal
                // itself is left unchanged.
                mReplyDialogTitle?.text = "回复(${mCurrentCommentTotal + 1})"
            } else {
                val originComment =
                    mShortVideoCommentAdapter.getItem(mCommentFirstPosition)
                val oldSubComments = originComment.reply_list?.data
                val newSubComment = ShortVideoCommentBean.Data.ReplyList.DataX()
                val replyId = shortVideoCommentResult.replay_id
                val userNickname = CacheUtils.userInfo?.user_nickname ?: ""
                val content = mReplyContent
                newSubComment.apply {
                    this.reply_id = replyId
                    this.user_nickname = userNickname
                    this.content = content
                    this.discuss_user =
                        ShortVideoCommentBean.Data.ReplyList.DataX.DiscussUser().apply { this.user_nickname = userNickname }
                    this.to_discuss_user =
                        ShortVideoCommentBean.Data.ReplyList.DataX.ToDiscussUser().apply {
                            user_nickname = if (mCommentType == 2) {
                                originComment.user_nickname
                            } else {
                                // For types other than 1 and 2, the reply targets the sub-comment
                                // at mCommentSecondPosition, so the parent needs a non-null
                                // sub-comment list reaching that index.
                                oldSubComments!![mCommentSecondPosition].user_nickname
                            }
                        }
                }
                // If the parent had no sub-comments, a new one-item list is set, but only when
                // reply_list is non-null; otherwise the new sub-comment is not stored.
                if (oldSubComments.isNullOrEmpty()) {
                    val newSubComments = ArrayList<ShortVideoCommentBean.Data.ReplyList.DataX>()
                    newSubComments.add(newSubComment)
                    if (originComment.reply_list != null) {
                        originComment.reply_list!!.data = newSubComments
                    }
                } else {
                    oldSubComments.add(newSubComment)
                }
                // Rebinding the parent row at the same position makes the adapter show the added
                // sub-comment.
                mShortVideoCommentAdapter.setData(mCommentFirstPosition, originComment)
            }
            // Clearing the draft keeps the next post from reusing this text.
            mReplyContent = ""
        }
    }
}
