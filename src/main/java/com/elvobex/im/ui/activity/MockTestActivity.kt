/*
 * Shows a paged, pull-to-refresh list of mock test papers under a two-tab drop-down filter for
 * grade and subject, and opens DoExerciseActivity for a tapped paper. initView builds the
 * drop-down and the list first, then requests page 1 and the filter categories. createObserver
 * passes the results into the adapters. Every list request shares mPage, mGradeId and mSubjectId:
 * refresh and a filter pick reset mPage to 1, load-more increments it, and a failed load-more
 * steps it back. Picking a filter option makes it the only selected entry in its list and reloads
 * from page 1.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.EducationMiddleCategoryBean
import com.elvobex.im.data.MockPaperListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.GradeConditionAdapter
import com.elvobex.im.ui.adapter.MockTestAdapter
import com.elvobex.im.ui.adapter.SubjectConditionAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_mock_test.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 模拟测试
 */
class MockTestActivity : BaseActivity<EducationViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MockTestActivity::class.java))
        }
    }

    /**
     * initOptions creates this as the drop-down's content view, so initOptions must run before
     * initRecycler uses it.
     */
    private lateinit var mRvMockTest: RecyclerView
    private val mMockTestAdapter: MockTestAdapter by lazy {
        MockTestAdapter()
    }

    /**
     * Page of the latest request. The error path decrements it so a failed load-more asks for the
     * same page again.
     */
    var mPage: Int = 1
    /**
     * Both ids start at 0 before any pick and are passed unchanged with every list request.
     */
    private var mGradeId: Int = 0
    private var mSubjectId: Int = 0
    private val mHeaders = arrayOf("年级", "科目")

    private val mPopupViews: MutableList<View> = mutableListOf()
    private val mGradeConditionAdapter by lazy { GradeConditionAdapter() }
    private val mSubjectConditionAdapter by lazy { SubjectConditionAdapter() }

    override fun layoutId(): Int = R.layout.activity_mock_test

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("模拟试题")
        initOptions()
        // This call must come after initOptions, because initOptions assigns mRvMockTest.
        initRecycler()
        mPage = 1
        mViewModel.getTestPaperList(mPage, 1, mSubjectId, mGradeId)
        mViewModel.getEducationMiddleCategory(3)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.mockPaperListBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // mPage lets loadDataResult tell a first page from an appended one; per_page comes
                // from the response.
                loadDataResult(it.data, mMockTestAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failed page 1 leaves mPage at 1. A failed page 3 sets it back to 2, so the
                // next load-more requests page 3 again.
                if (mPage != 1) {
                    mPage--
                    mMockTestAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }

        mViewModel.educationMiddleCategoryBeans.observe(this) {
            parseState(it, {
                it.let { data ->
                    mGradeConditionAdapter.setList(data.gradeList)
                    mSubjectConditionAdapter.setList(data.kemu)
                }
            }, {
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mMockTestAdapter.setNbOnItemClickListener { adapter, view, position ->
            val itemBean = (adapter.getItem(position) as MockPaperListBean.Data)
            DoExerciseActivity.actionStart(this, itemBean.id)
        }
        mGradeConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mGradeConditionAdapter.data
            val grade = data[position] as EducationMiddleCategoryBean.Grade
            // Tapping the grade that is already selected does nothing. Otherwise all flags are
            // cleared first, so exactly one grade stays marked.
            if (!grade.select) {
                data.forEach {
                    (it as EducationMiddleCategoryBean.Grade).select = false
                }
                grade.select = true
                mGradeConditionAdapter.notifyDataSetChanged()
                ddmMenu.setTabMenuText(grade.name)
                ddmMenu.closeMenu()
                mGradeId = grade.id
                mPage = 1
                mViewModel.getTestPaperList(mPage, 1, mSubjectId, mGradeId)
            }
        }
        mSubjectConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mSubjectConditionAdapter.data
            val kemu = data[position] as EducationMiddleCategoryBean.Kemu
            // Same single-selection rule as the grade list, applied to subjects; the grade id in
            // use is kept.
            if (!kemu.select) {
                data.forEach {
                    (it as EducationMiddleCategoryBean.Kemu).select = false
                }
                kemu.select = true
                mSubjectConditionAdapter.notifyDataSetChanged()
                ddmMenu.setTabMenuText(kemu.name)
                ddmMenu.closeMenu()
                mSubjectId = kemu.id
                mPage = 1
                mViewModel.getTestPaperList(mPage, 1, mSubjectId, mGradeId)
            }
        }
    }

    private fun initRecycler() {
        mRvMockTest.init(LinearLayoutManager(this), mMockTestAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getTestPaperList(mPage, 1, mSubjectId, mGradeId)
        }
        mMockTestAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request, and the error observer undoes it if the request
            // fails.
            mPage++
            mViewModel.getTestPaperList(mPage, 1, mSubjectId, mGradeId)
        }
        mMockTestAdapter.loadMoreModule.isAutoLoadMore = true
    }

    private fun initOptions() {
        mRvMockTest = RecyclerView(this) // 下拉视图主体为RecyclerView 也可为其他任意类型

        // Both popups inflate the same layout, and each binds its own adapter to its rvPopup in a
        // three-column grid.
        val gradeView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(gradeView)
        gradeView.findViewById<RecyclerView>(R.id.rvPopup).init(GridLayoutManager(this, 3), mGradeConditionAdapter)

        val subjectView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(subjectView)
        subjectView.findViewById<RecyclerView>(R.id.rvPopup).init(GridLayoutManager(this, 3), mSubjectConditionAdapter)

        // Headers and popup views are matched by index, grade first and subject second.
        ddmMenu.setDropDownMenu(mHeaders, mPopupViews, mRvMockTest)
    }

    override fun onBackPressed() {
        // Back closes an open drop-down instead of leaving the screen.
        if (ddmMenu.isShowing)
            ddmMenu.closeMenu()
        else
            super.onBackPressed()
    }
}
