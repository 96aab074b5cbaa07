/*
 * Shows a paged two-column grid of course live entries that the view model fetches one page at a
 * time. Both the first load and pull-to-refresh reset to page 1 and request it, while auto
 * load-more increases mPage before each request. The observer stops the refresh spinner and hands
 * each result to loadDataResult with the current page, or undoes the page increase when the
 * request fails. Tapping an item opens the live player for that item.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.adapter.EducationCourseLiveAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_education_course_live.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class EducationCourseLiveActivity : BaseActivity<EducationViewModel>() {

    private val mEducationCourseLiveAdapter: EducationCourseLiveAdapter by lazy { EducationCourseLiveAdapter() }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, EducationCourseLiveActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_education_course_live
    }

    /**
     * The refresh, load-more and observer paths all share this page number, and the observer reads
     * it to merge results, so it must be set before each request.
     */
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("课程直播")
        initRecycler()
        mPage = 1
        mViewModel.getEducationCourseLive(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mEducationCourseLiveAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mEducationCourseLiveAdapter.getItem(position)
            // The player is started with the item's id as a string plus its type.
            LivePlayerClientActivity.startActivity(this, data.id.toString(), data.type)
        }
    }

    override fun createObserver() {
        mViewModel.educationCourseLiveBeans.observe(this) { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mEducationCourseLiveAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // roll back the page that failed to load
                if (mPage != 1) {
                    mPage--
                    mEducationCourseLiveAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        init(rvCourseLive, GridLayoutManager(this, 2), mEducationCourseLiveAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getEducationCourseLive(mPage)
        }
        mEducationCourseLiveAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is increased before the request so the observer sees the page being loaded.
            mPage++
            mViewModel.getEducationCourseLive(mPage)
        }
        mEducationCourseLiveAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
