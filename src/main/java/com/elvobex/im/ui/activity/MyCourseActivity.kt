/*
 * Lists the user's courses page by page, and tapping a course opens its detail screen by id. The
 * first page is requested once in initView, not on resume, so the list is reloaded only by
 * pull-to-refresh. Load-more raises mPage before each request, and a failed later page lowers it
 * again so that page is retried.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyCourseAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_my_course.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class MyCourseActivity : BaseActivity<EducationViewModel>() {
    private val mMyCourseAdapter by lazy { MyCourseAdapter() }
    private var mPage = 1

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MyCourseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的课程")
        initRecycler()
        mPage = 1
        // Reset and requested once at creation, so coming back from a course's details does not
        // reload the list.
        getMViewModel().getMyCourseList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mMyCourseAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mMyCourseAdapter.getItem(position)
            // The position from the click listener picks the adapter item whose id is passed to
            // the detail screen.
            EducationDetailsActivity.actionStart(this, item.id)
        }
    }

    override fun createObserver() {
        getMViewModel().myCourseBeans.observe(this) { result ->
            parseState(result, { myCourse ->
                swipeLayout.isRefreshing = false
                // The current mPage tells loadDataResult which page arrived, and per_page comes
                // from the response.
                loadDataResult(myCourse.data, mMyCourseAdapter, mPage, myCourse.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failed page 1 keeps mPage at 1, while a failed later page rolls back, e.g. 4
                // to 3, so the next load-more asks for page 4 again.
                if (mPage != 1) {
                    mPage--
                    mMyCourseAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        rvMyCourse.init(LinearLayoutManager(this), mMyCourseAdapter)
        swipeLayout.setOnRefreshListener {
            // A refresh always restarts from the first page, whatever page load-more had reached.
            mPage = 1
            getMViewModel().getMyCourseList(mPage)
        }
        mMyCourseAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                // The counter is raised before the request, and the failure callback in
                // createObserver undoes it.
                mPage++
                getMViewModel().getMyCourseList(mPage)
            }
            loadMoreModule.isAutoLoadMore = true
        }
    }

    override fun layoutId() = R.layout.activity_my_course
}
