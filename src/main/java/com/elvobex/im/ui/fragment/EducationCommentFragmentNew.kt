/*
 * Shows a paged, pull-to-refresh list of comments for one course, chosen by the course id
 * argument. Users can like comments, follow or report authors, open profiles, videos and comment
 * details, and post a new comment. Each action calls EducationViewModel, and createObserver reacts
 * to the observed results by updating the adapter and the mirror list mDatas. Click handlers store
 * the tapped row in mPosition before calling the view model, and the like and follow observers
 * read it back, so each result is applied to the row tapped last. mPage holds the last requested
 * page: refresh and a posted comment reset it to 1, and load-more advances it.
 */
package com.elvobex.im.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.CourseCommentListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.EducationCommentDetailsActivity
import com.elvobex.im.ui.activity.IssueCourseCommentActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ReportUserActivity
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.ui.adapter.CourseCommentListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.fragment_education_comment_new.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.toast

class EducationCommentFragmentNew : BaseFragment<EducationViewModel>() {

    /**
     * Row of the last child click, shared with the like and follow observers and the popup menu
     * handler; -1 until the first tap.
     */
    private var mPosition: Int = -1
    /**
     * Like state requested by the last like tap (0 after "cancel", 1 after "insert"), applied to
     * the row only when the request succeeds.
     */
    private var mLikeState: Int = -1
    /**
     * Page number of the request in flight or last loaded, starting at 1.
     */
    private var mPage: Int = 1
    private var mCourseId: Int = 0
    /**
     * Copy of the adapter's items, rebuilt after each successful load; child clicks and like
     * results index into it by adapter position.
     */
    private val mDatas = mutableListOf<CourseCommentListBean.Data>()

    companion object {
        // Request code that onActivityResult checks before reloading the list.
        const val ISSUE_COMMENT_CODE = 1
        private const val COURSE_ID = "course_id"
        // The course id travels in the fragment arguments, read back in initView.
        fun newInstance(courseId: Int) = EducationCommentFragmentNew().apply {
            arguments = bundleOf(COURSE_ID to courseId)
        }
    }

    private val mCourseCommentListAdapter: CourseCommentListAdapter by lazy(EducationCommentFragmentNewMCourseCommentListAdapterClosure2)

    override fun lazyLoadData() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_education_comment_new
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to course id 0.
        mCourseId = arguments?.getInt(COURSE_ID) ?: 0
        initRecycler()
        mPage = 1
        // The first page is requested here, because lazyLoadData does nothing.
        mViewModel.getCourseCommentList(mPage, mCourseId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.courseCommentListBeans.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mCourseCommentListAdapter, mPage, it.per_page)
                // 添加到集合中
                if (mDatas.isNotEmpty()) {
                    mDatas.clear()
                }
                if (mCourseCommentListAdapter.data.isNotEmpty()) {
                    mDatas.addAll(mCourseCommentListAdapter.data)
                }
            }, {
                swipeLayout.isRefreshing = false
                // On a failed load-more the page goes back one step, e.g. a failed page 3 sets
                // mPage to 2, so the next load-more asks for page 3 again; a failed first page is
                // left at 1.
                if (mPage != 1) {
                    mPage--
                    mCourseCommentListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        //点赞
        mViewModel.giveCourseCommentLikeResult.observe(this) { resultState ->
            parseState(resultState, {
                // The TextView is null when the row is not on screen; the count in the data is
                // still updated.
                val commentLike = mCourseCommentListAdapter.getViewByPosition(mPosition, R.id.tvLike) as? TextView
                val data = mDatas[mPosition]
                data.is_like = mLikeState
                // Example: like_num 5 with a confirmed cancel gives 4 and the plain icon, and a
                // confirmed insert gives 6 and the selected icon.
                if (mLikeState == 0) {
                    data.like_num = data.like_num - 1
                    commentLike?.text = data.like_num.toString()
                    commentLike?.let { mCourseCommentListAdapter.setLeftIcon(it, R.drawable.ic_like) }
                } else {
                    data.like_num = data.like_num + 1
                    commentLike?.text = data.like_num.toString()
                    commentLike?.let { mCourseCommentListAdapter.setLeftIcon(it, R.drawable.ic_like_select) }
                }
                mDatas[mPosition] = data
            }, {
                toast(it)
            })
        }
        //是否关注 判断关注状态
        mViewModel.followResultBeans.observe(this) { resultState ->
            parseState(resultState, {
                // When the row's view cannot be found, no follow menu is shown.
                val view = mCourseCommentListAdapter.getViewByPosition(mPosition, R.id.commentUser_rel) ?: return@parseState
                showFeatureMenu(view, it.follow_status)

            }, {
                toast(it)
            })
        }
        //关注
        mViewModel.followResult.observe(this) { resultState ->
            parseState(
                resultState,
                EducationCommentFragmentNewCreateObserverClosure4x1,
                EducationCommentFragmentNewCreateObserverClosure4x2
            )
        }
    }

    override fun initListener() {
        super.initListener()
        //点击监听
        mCourseCommentListAdapter.setNbOnItemChildClickListener { _, view, position ->
            val data = mDatas[position]
            //防止position不对
            mPosition = position
            when (view.id) {
                //喜欢的
                R.id.tvLike -> {
                    //如果点过赞
                    if (data.is_like != 0) {
                        mLikeState = 0
                        mViewModel.giveCourseCommentLike(data.id, 1, "cancel")
                    } else {
                        mLikeState = 1
                        mViewModel.giveCourseCommentLike(data.id, 1, "insert")
                    }

                }
                //头像
                R.id.avatarImg -> {
                    // This user id comes from the adapter's data, while the other branches use the
                    // mDatas entry.
                    val user_id = mCourseCommentListAdapter.data[mPosition].user_id
                    PersonalDetailsActivity.actionStart(mActivity, user_id)
                }
                R.id.commentUser_rel -> {
                    mViewModel.isFollow(data.user_id)
                }
                R.id.ivVideoCover -> {
                    VideoPlayingActivity.actionStart(mActivity, data.image)
                }
            }
        }
        //详情点击
        mCourseCommentListAdapter.setNbOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as CourseCommentListBean.Data
            EducationCommentDetailsActivity.actionStart(mActivity, data.id)
        }
        reply_dialog_fl.setOnClickListener {
            IssueCourseCommentActivity.actionStartForResult(this@EducationCommentFragmentNew, mCourseId)
        }
    }


    private fun initRecycler() {
        init(rvComment, LinearLayoutManager(mActivity), mCourseCommentListAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getCourseCommentList(mPage, mCourseId)
        }
        mCourseCommentListAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getCourseCommentList(mPage, mCourseId)
        }
        mCourseCommentListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    //显示弹出框
    private fun showFeatureMenu(view: View, followState: Int) {
        val popupMenu = PopupMenu(mActivity, view)
        popupMenu.menuInflater.inflate(R.menu.menu_feature, popupMenu.menu)
        val itemFollow = popupMenu.menu.findItem(R.id.follow)
        // follow_status 0 shows "follow"; any other value shows "unfollow".
        if (followState == 0) {
            itemFollow.setTitle("关注")
        } else {
            itemFollow.setTitle("取消关注")
        }
        popupMenu.show()
        // The listener can be attached after show() because menu clicks arrive later, on the UI
        // thread.
        val listener = PopupMenu.OnMenuItemClickListener { item ->
            showFeatureMenuItemClick(followState, item)
        }
        popupMenu.setOnMenuItemClickListener(listener)
    }

    private fun showFeatureMenuItemClick(i: Int, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.follow -> {
                // mPosition still holds the row whose author area opened this menu.
                val user_id = mCourseCommentListAdapter.getItem(mPosition).user_id
                // The follow state captured when the menu was built decides the action: 0 sends
                // "insert", anything else sends "cancel".
                if (i == 0) {
                    mViewModel.follow(user_id, "insert")
                } else mViewModel.follow(user_id, "cancel")
            }
            R.id.inform -> {
                val id = mCourseCommentListAdapter.getItem(mPosition).id
                // The comment id is passed as a string together with the fixed type "1".
                ReportUserActivity.startActivity(mActivity, id.toString(), "1")
            }
        }
        // Returning true marks every menu click as handled, including unknown items.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for ISSUE_COMMENT_CODE reloads from page 1, so the new comment
        // is fetched.
        if (resultCode == RESULT_OK) {
            if (requestCode == ISSUE_COMMENT_CODE) {
                mPage = 1
                mViewModel.getCourseCommentList(mPage, mCourseId)
            }
        }
    }
}
