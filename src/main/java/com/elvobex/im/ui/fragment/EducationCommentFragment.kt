/*
 * Shows a course's comment list with paging, and lets the user post a course comment or reply to a
 * first- or second-level comment through ReplyDialogActivity opened for a result. Data flows from
 * the list's click handlers, which record the clicked positions, to onActivityResult, which stores
 * the draft text and comment type and calls the view model. The reply observer then reads that
 * same state to add the new entry to the adapter without reloading. So the positions,
 * mReplyContent and mCommentType must be set before the post succeeds, and they are reset only
 * partly afterwards.
 */
package com.elvobex.im.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.EducationCommentBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ReplyDialogActivity
import com.elvobex.im.ui.adapter.EducationCommentAdapter
import com.elvobex.im.ui.adapter.EducationCommentSecondAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.fragment_education_comment.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast
import java.util.ArrayList

/**
 * 课程评论页面
 */
class EducationCommentFragment : BaseFragment<EducationViewModel>() {
    /**
     * Read from the arguments in initView; stays 0 if the bundle has no entry.
     */
    private var mCourseId: Int = 0
    /**
     * One-based page counter: refresh resets it, load-more increments it, and a failed later page
     * rolls it back.
     */
    var mPage: Int = 1
    val mEducationCommentAdapter: EducationCommentAdapter by lazy { EducationCommentAdapter() }

    /**
     * Draft text: it is passed into the dialog as its starting content, filled from the result,
     * and cleared after a successful post or on a first-level click.
     */
    var mReplyContent = ""
    /**
     * Stay -1 until an item is clicked; the reply observer indexes the adapter and the reply list
     * with them.
     */
    var mCommentFirstPosition = -1
    var mCommentSecondPosition = -1

    /**
     * 评论类型
     * 1:评论课程
     * 2:回复一级评论
     * 3:回复二级评论
     */
    var mCommentType = 0

    companion object {
        private const val COURSE_ID = "course_id"
        /**
         * Request code that onActivityResult checks before reading the dialog's extras.
         */
        private const val COMMENT_REQUEST_ID = 111
        /**
         * Keeps the course id in the fragment arguments so that initView can read it back.
         */
        fun newInstance(courseId: Int): EducationCommentFragment {
            val fragment = EducationCommentFragment()
            val bundle = Bundle()
            bundle.putInt(COURSE_ID, courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_education_comment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            mCourseId = it.getInt(COURSE_ID)
        }
        // The list must be set up before the first request, so its result has an adapter to fill.
        initRecycler()
        mPage=1
        mViewModel.getEducationReplyList(mPage,mCourseId)

    }

    /**
     * Left empty; the first page is requested in initView.
     */
    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()
        reply_dialog_fl.setOnClickListener {
            // Opens the dialog with type 1, the current draft, no nickname and id 0.
            ReplyDialogActivity.actionStartForResult(this, 1, COMMENT_REQUEST_ID,mReplyContent,"",0)
        }
        mEducationCommentAdapter.setNbOnItemClickListener { adapter, view, position ->
            mCommentFirstPosition = position
            mReplyContent = ""
            var item = mEducationCommentAdapter.getItem(mCommentFirstPosition) as EducationCommentBean.Data
            // Passes the author's nickname, or "" if absent, and the id of the clicked top-level
            // comment.
            ReplyDialogActivity.actionStartForResult(this, 2, COMMENT_REQUEST_ID,mReplyContent,item.discuss_user?.user_nickname?:"",item.id)
        }
        mEducationCommentAdapter.setOnSecondItemClickListener(object : EducationCommentAdapter.OnSecondItemClickListener{
            override fun onClick(
                secondAdapter: EducationCommentSecondAdapter,
                secondView: View,
                firstPosition: Int,
                secondPosition: Int
            ) {
                mCommentFirstPosition = firstPosition
                mCommentSecondPosition = secondPosition
                var item = mEducationCommentAdapter.getItem(mCommentFirstPosition) as EducationCommentBean.Data

                // Passes the nickname and id of the nested reply at secondPosition inside the
                // top-level comment at firstPosition.
                ReplyDialogActivity.actionStartForResult(this@EducationCommentFragment, 3, COMMENT_REQUEST_ID,mReplyContent,item.reply!![mCommentSecondPosition].discuss_user!!.user_nickname,item.reply!![mCommentSecondPosition].id)
            }

        })
    }

    override fun createObserver() {
        mViewModel.educationCommentBeans.observe(this) {
            parseState(it,
                {
                    swipeLayout.isRefreshing = false
                    // Hands this page's data to the adapter together with the page number and the
                    // page size.
                    it.data.loadDataResult(
                        mEducationCommentAdapter,
                        mPage,
                        it.per_page
                    )
                },
                { message ->
                    swipeLayout.isRefreshing = false
                    // A failed later page steps the counter back so the next load-more asks for it
                    // again: if page 3 fails, mPage returns to 2 and the retry requests 3.
                    if (mPage != 1) {
                        mPage -= 1
                        mEducationCommentAdapter.loadMoreModule.loadMoreFail()
                    }
                    message.toast()
                })
        }
        mViewModel.educationCommentReplyBeans.observe(this) {
            //根据评论类型判断是评论课程还是评论回复
            parseState(it, { educationCommentReplyResult ->
                "评论成功".toast()
                // Type 1 appends a new top-level entry at the end of the list; it is added only if
                // user info is cached.
                if(mCommentType==1){
                    //新增一级回复
                    var userInfo: UserInfoBean.UserInfo? =CacheUtils.getUserInfo()
                    if(userInfo!=null){
                        val data = EducationCommentBean.Data()
                        val discussUser = EducationCommentBean.Data.DiscussUser(
                            userInfo.age,
                            userInfo.avatar,
                            educationCommentReplyResult.id.toInt(),
                            userInfo.sex,
                            userInfo.user_nickname
                        )
                        // Fixed display time for a comment that was just posted.
                        data.discuss_time = "刚刚"
                        data.content = mReplyContent
                        data.discuss_user = discussUser
                        mEducationCommentAdapter.addData(data)
                    }
                }else{
                    //新增二级回复内容
                    var item = mEducationCommentAdapter.getItem(mCommentFirstPosition) as EducationCommentBean.Data
                    var reply = item.reply
                    val id = educationCommentReplyResult.id
                    val userNickname = CacheUtils.getUserInfo()?.user_nickname ?: ""
                    val newReply = EducationCommentBean.Data.Reply()
                    newReply.content = mReplyContent
                    newReply.id = id.toInt()
                    val discussUser = EducationCommentBean.Data.Reply.DiscussUserX()
                    discussUser.user_nickname = userNickname
                    val toDiscussUser = EducationCommentBean.Data.Reply.ToDiscussUser()
                    // Type 2 addresses the top-level author; any other type addresses the author
                    // of the nested reply at mCommentSecondPosition.
                    if (mCommentType == 2) {
                        toDiscussUser.user_nickname = item.discuss_user?.user_nickname ?: ""
                    } else {
                        toDiscussUser.user_nickname = reply!![mCommentSecondPosition].discuss_user?.user_nickname ?: ""
                    }
                    newReply.discuss_user = discussUser
                    newReply.to_discuss_user = toDiscussUser
                    // A null or empty reply list is replaced by a new one; otherwise the reply is
                    // appended in place.
                    if (reply.isNullOrEmpty()) {
                        val list = ArrayList<EducationCommentBean.Data.Reply>()
                        list.add(newReply)
                        item.reply = list
                    } else {
                        reply.add(newReply)
                    }
                    //根据id更新本地数据 discuss_user 评论内容
                    mEducationCommentAdapter.setData(mCommentFirstPosition,item)

                }

                // Cleared only on success; after a failure the draft stays and is offered again
                // the next time the dialog opens.
                mReplyContent = ""
            }, {
                it.toast()
            })
        }
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回码为RESULT_OK才进行更新
        if (resultCode != RESULT_OK) {
            // A cancelled dialog leaves all stored state unchanged.
            return
        }

        if (requestCode == COMMENT_REQUEST_ID) {
            // A missing "type" extra counts as 1, and only type 2 posts anything. With null data,
            // type is null, so nothing is sent, but the draft and mCommentType are still reset.
            val type = data?.getIntExtra("type", 1)
            mReplyContent = data?.getStringExtra("replyContent") ?: ""
            mCommentType = data?.getIntExtra("comment_type", 0) ?: 0
            val replyId = data?.getIntExtra("reply_id", 0)
            if (type == 2) {
                // Reply id 0 posts a plain course comment; any other id is sent as the parent
                // comment.
                if (replyId == 0) {
                    mViewModel.addEducationComment(mCourseId,mReplyContent)
                }else{
                    mViewModel.addEducationComment(mCourseId,mReplyContent,replyId)
                }
            }


        }
    }

    private fun initRecycler() {
        init(
            rvComment,
            LinearLayoutManager(mActivity),
            mEducationCommentAdapter
        )
        // Pull-to-refresh restarts from page 1.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getEducationReplyList(mPage,mCourseId)
        }
        mEducationCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getEducationReplyList(mPage,mCourseId)
        }
        // Load-more fires on its own when the list end is reached, which calls the listener above.
        mEducationCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
