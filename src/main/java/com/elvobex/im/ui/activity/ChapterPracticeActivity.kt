/*
 * Shows a paged list of chapter practice items that can be filtered by grade and subject through a
 * two-tab drop-down menu. initView builds the filter popups and the list, then requests the first
 * page and the filter categories, and createObserver feeds the results back into the adapters.
 * mPage is shared by every request path: refresh and filter changes reset it to 1, load-more
 * increments it, and a failed load after page 1 decrements it again. initOptions must run before
 * initRecycler, because it creates the list view that initRecycler sets up.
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
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ChapterPracticeAdapter
import com.elvobex.im.ui.adapter.GradeConditionAdapter
import com.elvobex.im.ui.adapter.SubjectConditionAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import com.xuexiang.xui.widget.spinner.DropDownMenu
import kotlinx.android.synthetic.main.activity_chapter_practice.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * description :  章节练习
 */
class ChapterPracticeActivity : BaseActivity<EducationViewModel>() {
    private val mChapterPracticeAdapter by lazy { ChapterPracticeAdapter() }
    /**
     * Current page number, shared by the refresh, load-more, filter and error paths.
     */
    var mPage = 1
    /**
     * Stays 0 until a subject is picked in the second tab.
     */
    private var mSubjectId = 0
    /**
     * Stays 0 until a grade is picked in the first tab.
     */
    private var mGradeId = 0
    /**
     * Assigned in initOptions, so reading it before that throws.
     */
    private lateinit var mRvChapterPractice: RecyclerView
    /**
     * Tab titles, in the same order as the popups added to mPopupViews: grade first, then subject.
     */
    private val mHeaders = arrayOf("年级", "科目")
    private val mPopupViews = mutableListOf<View>()
    private val mGradeConditionAdapter by lazy { GradeConditionAdapter() }
    private val mSubjectConditionAdapter by lazy { SubjectConditionAdapter() }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ChapterPracticeActivity::class.java))
        }
    }

    override fun layoutId(): Int = R.layout.activity_chapter_practice

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("章节练习")
        initOptions()
        initRecycler()
        // Resets the page before the first request, so a reused instance starts from page 1.
        mPage = 1
        mViewModel.getChapterPracticeList(mPage, 3, mSubjectId, mGradeId)
        // Loads the grade and subject options that fill both filter popups.
        mViewModel.getEducationMiddleCategory(3)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.run {
            chapterPracticeBeans.observe(this@ChapterPracticeActivity) { resultState ->
                parseState(
                    resultState,
                    {
                        // Stops the pull-to-refresh spinner on success too, since refresh and
                        // load-more share this observer.
                        swipeLayout.isRefreshing = false
                        loadDataResult(it.data, mChapterPracticeAdapter, mPage, it.per_page)
                    },
                    {
                        swipeLayout.isRefreshing = false
                        // Only a load-more failure rolls back the page counter. For example, a
                        // failed request for page 3 sets mPage back to 2, so the next load-more
                        // asks for page 3 again.
                        if (mPage != 1) {
                            mPage -= 1
                            mChapterPracticeAdapter.loadMoreModule.loadMoreFail()
                        }
                        toast(it)
                    }
                )
            }

            educationMiddleCategoryBeans.observe(this@ChapterPracticeActivity) { resultState ->
                parseState(
                    resultState,
                    {
                        mGradeConditionAdapter.setList(it.gradeList)
                        mSubjectConditionAdapter.setList(it.kemu)
                    },
                    {
                        toast(it)
                    }
                )
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mChapterPracticeAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mChapterPracticeAdapter.getItem(position)
            // Toggles the clicked item's expanded state and redraws the whole list.
            item.isUnfold = !item.isUnfold
            mChapterPracticeAdapter.notifyDataSetChanged()
        }

        mGradeConditionAdapter.setNbOnItemClickListener { _, _, position ->
            val list = mGradeConditionAdapter.data
            list[position].let {
                // Clicking the grade that is already selected does nothing. Otherwise the
                // selection moves to the new grade, so only one grade is selected.
                if (!it.select) {
                    list.forEach { grade ->
                        grade.select = false
                    }
                    it.select = true
                    mGradeConditionAdapter.notifyDataSetChanged()
                    // Shows the chosen grade on the tab and closes the popup before reloading.
                    ddmMenu.setTabMenuText(it.name)
                    ddmMenu.closeMenu()
                    mGradeId = it.id
                    // A new filter starts again from page 1.
                    mPage = 1
                    mViewModel.getChapterPracticeList(mPage, 3, mSubjectId, mGradeId)
                }
            }
        }

        mSubjectConditionAdapter.setNbOnItemClickListener { _, _, position ->
            val listK = mSubjectConditionAdapter.data
            listK[position].let {
                // Same single-selection rule as the grade popup, applied to subjects.
                if (!it.select) {
                    listK.forEach { kemu ->
                        kemu.select = false
                    }
                    it.select = true
                    mSubjectConditionAdapter.notifyDataSetChanged()
                    ddmMenu.setTabMenuText(it.name)
                    ddmMenu.closeMenu()
                    // The grade filter already chosen is kept, so both filters apply together.
                    mSubjectId = it.id
                    mPage = 1
                    mViewModel.getChapterPracticeList(mPage, 3, mSubjectId, mGradeId)
                }
            }

        }
    }

    private fun initRecycler() {
        mRvChapterPractice.init(LinearLayoutManager(this), mChapterPracticeAdapter)
        // Pull-to-refresh reloads page 1 with the current filters.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getChapterPracticeList(mPage, 3, mSubjectId, mGradeId)
        }
        mChapterPracticeAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage += 1
            mViewModel.getChapterPracticeList(mPage, 3, mSubjectId, mGradeId)
        }
        // Load-more fires by itself when the user scrolls near the end of the list.
        mChapterPracticeAdapter.loadMoreModule.isAutoLoadMore = true
    }

    private fun initOptions() {
        // The list is built in code rather than taken from the layout, because it is handed to the
        // drop-down menu as its content view.
        mRvChapterPractice = RecyclerView(this)
        val layoutInflater = layoutInflater
        // Both popups inflate the same layout, each with its own three-column grid bound to its
        // own adapter.
        mPopupViews.add(layoutInflater.inflate(R.layout.layout_education_popup, null).apply {
            this.findViewById<RecyclerView>(R.id.rvPopupFilter).init(
                GridLayoutManager(
                    this@ChapterPracticeActivity,
                    3
                ), mGradeConditionAdapter
            )
        })
        mPopupViews.add(layoutInflater.inflate(R.layout.layout_education_popup, null).apply {
            this.findViewById<RecyclerView>(R.id.rvPopupFilter).init(
                GridLayoutManager(
                    this@ChapterPracticeActivity,
                    3
                ), mSubjectConditionAdapter
            )
        })
        // Gives the menu its headers, popups and content view together; the header and popup lists
        // must stay in the same order.
        ddmMenu.setDropDownMenu(mHeaders, mPopupViews, mRvChapterPractice)
    }

    override fun onBackPressed() {
        // Back closes an open filter popup first and only leaves the screen when no popup is
        // showing.
        if (ddmMenu.isShowing) {
            ddmMenu.closeMenu()
        } else {
            super.onBackPressed()
        }
    }
}
