/*
 * Shows a paged list of education items that can be filtered by grade and subject, chosen from a
 * two-tab drop-down menu. initView builds the menu popups and the list, then requests page 1 and
 * the grade and subject options. The observers in createObserver route those results into the
 * adapters. The click listeners, pull-to-refresh and load-more all share the grade, subject and
 * page state. Every filter change or refresh resets the page to 1 before requesting again.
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
import com.elvobex.im.ui.adapter.GradeConditionAdapter
import com.elvobex.im.ui.adapter.MiddleEducationAdapter
import com.elvobex.im.ui.adapter.SubjectConditionAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_middle_education.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class MiddleEducationActivity : BaseActivity<EducationViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MiddleEducationActivity::class.java))
        }
    }

    /**
     * Created in initOptions instead of coming from the layout, and passed to ddmMenu as its
     * content view, so initOptions must run before initRecycler touches it.
     */
    private lateinit var mRvMiddleEducation: RecyclerView

    private val mMiddleEducationAdapter: MiddleEducationAdapter by lazy { MiddleEducationAdapter() }

    /**
     * Holds the page of the latest request. Load-more raises it before asking, and the error
     * observer lowers it again if that request fails.
     */
    var mPage = 1

    /**
     * Both ids start at 0 and are sent unchanged in every request until the user picks a grade or
     * subject.
     */
    private var mGradeId = 0
    private var mSubjectId = 0

    override fun layoutId(): Int {
        return R.layout.activity_middle_education
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("基础教育")
        initOptions()
        initRecycler()
        mPage = 1
        mViewModel.getMiddleEducation(mPage, 2, mSubjectId, mGradeId)
        mViewModel.getEducationMiddleCategory(2)
    }

    override fun showLoading(message: String) {
        this.showLoadingDialog()
    }

    override fun dismissLoading() {
        this.dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mMiddleEducationAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mMiddleEducationAdapter.getItem(position)
            EducationDetailsActivity.actionStart(this, data.id)
        }
        mGradeConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val list = mGradeConditionAdapter.data
            val item = list[position]
            // Tapping the item that is already selected does nothing, so no duplicate request is
            // made.
            if (!item.select) {
                list.forEach { it.select = false }
                item.select = true
                mGradeConditionAdapter.notifyDataSetChanged()
                ddmMenu.setTabMenuText(item.name)
                ddmMenu.closeMenu()
                mGradeId = item.id
                // The page is reset to 1 so the filtered results are treated as a fresh first page
                // rather than appended.
                mPage = 1
                mViewModel.getMiddleEducation(mPage, 2, mSubjectId, mGradeId)
            }
        }
        mSubjectConditionAdapter.setNbOnItemClickListener { adapter, view, position ->
            val list = mSubjectConditionAdapter.data
            val item = list[position]
            if (!item.select) {
                list.forEach { it.select = false }
                item.select = true
                mSubjectConditionAdapter.notifyDataSetChanged()
                ddmMenu.setTabMenuText(item.name)
                ddmMenu.closeMenu()
                mSubjectId = item.id
                mPage = 1
                mViewModel.getMiddleEducation(mPage, 2, mSubjectId, mGradeId)
            }
        }
    }

    override fun createObserver() {
        mViewModel.middleEducationBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // The adapter, the current page and the response's per_page are all handed to
                // loadDataResult, which fills the list.
                it.data.loadDataResult(mMiddleEducationAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed load-more is rolled back. For example, mPage went 1→2, the request
                // failed, and mPage is set back to 1 so the next load-more asks for page 2 again.
                // A failed first page only stops the refresh spinner and shows a toast.
                if (mPage != 1) {
                    mPage--
                    mMiddleEducationAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.educationMiddleCategoryBeans.observe(this) {
            parseState(it, { data ->
                mGradeConditionAdapter.setList(data.gradeList)
                mSubjectConditionAdapter.setList(data.kemu)
            }, {
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        mRvMiddleEducation.init(LinearLayoutManager(this), mMiddleEducationAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMiddleEducation(mPage, 2, mSubjectId, mGradeId)
        }
        mMiddleEducationAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request; the error branch in createObserver undoes it on
            // failure.
            mPage++
            mViewModel.getMiddleEducation(mPage, 2, mSubjectId, mGradeId)
        }
        mMiddleEducationAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Header order must match the order of views added to mPopupViews: grade first, subject
     * second.
     */
    private val mHeaders = arrayOf("年级", "科目")
    private val mPopupViews: MutableList<View> = ArrayList()

    private val mGradeConditionAdapter: GradeConditionAdapter by lazy { GradeConditionAdapter() }
    private val mSubjectConditionAdapter: SubjectConditionAdapter by lazy { SubjectConditionAdapter() }

    private fun initOptions() {
        mRvMiddleEducation = RecyclerView(this)
        // The same popup layout is inflated twice, and each copy's rvCategory list gets its own
        // three-column grid and adapter.
        val gradeView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(gradeView)
        with(gradeView.findViewById<RecyclerView>(R.id.rvCategory)) {
            init(GridLayoutManager(this@MiddleEducationActivity, 3), mGradeConditionAdapter)
        }
        val subjectView = layoutInflater.inflate(R.layout.layout_education_popup, null)
        mPopupViews.add(subjectView)
        with(subjectView.findViewById<RecyclerView>(R.id.rvCategory)) {
            init(GridLayoutManager(this@MiddleEducationActivity, 3), mSubjectConditionAdapter)
        }
        with(ddmMenu) {
            setDropDownMenu(mHeaders, mPopupViews, mRvMiddleEducation)
        }
    }

    override fun onBackPressed() {
        // While a drop-down is open, back only closes it, so the user does not leave the screen by
        // accident.
        if (ddmMenu.isShowing) {
            ddmMenu.closeMenu()
        } else {
            super.onBackPressed()
        }
    }

}
