/*
 * Shows a paged, pull-to-refresh list of test papers, filtered by grade and subject chosen from a
 * drop-down menu. initView builds the list view in code, makes it the menu's content, sets up
 * paging, then requests the first page and the filter options. createObserver feeds both responses
 * into the adapters. mPage, mGradeId and mSubjectId are shared state that every list request sends
 * together: refresh and filter changes reset the page to 1, load-more advances it, and a failed
 * load-more rolls it back.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.GradeConditionAdapter
import com.elvobex.im.ui.adapter.MockTestAdapter
import com.elvobex.im.ui.adapter.SubjectConditionAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import com.xuexiang.xui.widget.spinner.DropDownMenu
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class DailyPracticeActivity : BaseActivity<EducationViewModel>() {

    /**
     * Both filter ids start at 0 and are sent as they are until the user picks an entry in that
     * filter.
     */
    private var mSubjectId = 0
    private var mGradeId = 0
    private lateinit var mRvDailyPractice: RecyclerView

    private val mMockTestAdapter: MockTestAdapter by lazy { MockTestAdapter() }
    /**
     * Page of the most recent list request; the success handler uses it to decide how
     * loadDataResult treats the new data.
     */
    var mPage = 1

    private val mHeaders = arrayOf("年级", "科目")
    /**
     * Filled by initOptions in the same order as mHeaders (grade popup, then subject popup), so
     * each header opens the matching grid.
     */
    private val mPopupViews: MutableList<View> = ArrayList()
    private val mGradeConditionAdapter by lazy { GradeConditionAdapter() }
    private val mSubjectConditionAdapter by lazy { SubjectConditionAdapter() }
    private fun initRecycler() {
        mRvDailyPractice.init(LinearLayoutManager(this), mMockTestAdapter)
        // A pull refresh discards the current page count and reloads from page 1 with the current
        // filters.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getTestPaperList(mPage,2,mSubjectId,mGradeId)
        }
        mMockTestAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request, so a failure must undo it; the error branch
            // in createObserver does this.
            mPage++
            mViewModel.getTestPaperList(mPage,2,mSubjectId,mGradeId)
        }
        mMockTestAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun createObserver() {
        mViewModel.mockPaperListBeans.observe(this) {
            parseState(
                it,
                {
                    // Stops the refresh spinner on success as well as on error, since the same
                    // response serves refresh, load-more and filter reloads.
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    it.data.loadDataResult(
                        mMockTestAdapter,
                        mPage,
                        it.per_page
                    )
                },
                {
                    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    // Rolls back a failed load-more, for example page 3 failing returns mPage to
                    // 2, so the next load-more asks for 3 again; a failed first page only shows
                    // the toast.
                    if (mPage != 1) {
                        mPage--
                        mMockTestAdapter.loadMoreModule.loadMoreFail()
                    }
                    it.toast()
                }
            )
        }

        mViewModel.educationMiddleCategoryBeans.observe(this) {
            parseState(
                it,
                {
                    // One response fills both filter grids.
                    mGradeConditionAdapter.setList(it.gradeList)
                    mSubjectConditionAdapter.setList(it.kemu)
                },
                {
                    it.toast()
                }
            )
        }
    }

    override fun initListener() {
        super.initListener()
        mMockTestAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mMockTestAdapter.getItem(position)
            DoExerciseActivity.actionStart(this, item.id)

        }
        // Works as a single choice: tapping the entry that is already selected does nothing,
        // otherwise every flag is cleared, the tapped one is set, the tab shows its name, the menu
        // closes and the list reloads from page 1.
        mGradeConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mGradeConditionAdapter.data
            val selectEntity = data[position]
            if (!selectEntity.select) {
                for (entity in data) {
                    entity.select = false
                }
                selectEntity.select = true
                mGradeConditionAdapter.notifyDataSetChanged()
                findViewById<DropDownMenu>(R.id.ddmMenu).setTabMenuText(selectEntity.name)
                findViewById<DropDownMenu>(R.id.ddmMenu).closeMenu()
                mGradeId = selectEntity.id
                mPage = 1
                mViewModel.getTestPaperList(mPage,2,mSubjectId,mGradeId)
            }
        }
        // Same single-choice flow as the grade filter, but it updates mSubjectId and keeps the
        // current mGradeId.
        mSubjectConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mSubjectConditionAdapter.data
            val selectEntity = data[position]
            if (!selectEntity.select) {
                for (entity in data) {
                    entity.select = false
                }
                selectEntity.select = true
                mSubjectConditionAdapter.notifyDataSetChanged()
                findViewById<DropDownMenu>(R.id.ddmMenu).setTabMenuText(selectEntity.name)
                findViewById<DropDownMenu>(R.id.ddmMenu).closeMenu()
                mSubjectId = selectEntity.id
                mPage = 1
                mViewModel.getTestPaperList(mPage,2,mSubjectId,mGradeId)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("每日一练")
        // The list view is created here, not taken from the layout, and must exist before
        // initOptions passes it to the menu and initRecycler attaches the adapter.
        mRvDailyPractice = RecyclerView(this)
        initOptions()
        initRecycler()
        mPage = 1
        mViewModel.getTestPaperList(mPage,2,mSubjectId,mGradeId)
        mViewModel.getEducationMiddleCategory(3)
    }

    private fun initOptions() {
        // init filter menu
        val gradeRecyclerView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(gradeRecyclerView)
        val grid: RecyclerView = gradeRecyclerView.findViewById(R.id.rv_layout_education_grid)
        // Three columns per row of filter choices.
        grid.init(GridLayoutManager(this, 3),mGradeConditionAdapter)

        val subjectView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(subjectView)
        val subjectGrid: RecyclerView = subjectView.findViewById(R.id.rv_layout_education_grid)
        subjectGrid.init(GridLayoutManager(this, 3),mSubjectConditionAdapter)

        val constraintLayout = findViewById<DropDownMenu>(R.id.ddmMenu)
        // The menu takes over mRvDailyPractice as its content view, with one popup per header.
        constraintLayout.setDropDownMenu(mHeaders, mPopupViews, mRvDailyPractice)
    }

    override fun layoutId(): Int = R.layout.activity_daily_practice
    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }
    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onBackPressed() {
        // While a filter popup is open, back closes it instead of leaving the screen.
        if (findViewById<DropDownMenu>(R.id.ddmMenu).isShowing) {
            findViewById<DropDownMenu>(R.id.ddmMenu).closeMenu()
        } else {
            super.onBackPressed()
        }
    }
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, DailyPracticeActivity::class.java)
            context.startActivity(intent)
        }

    }
}
