/*
 * Lists lectures of one type in a vertical list, fetched page by page through
 * EducationViewModel.getLectureList. lazyLoadData is empty here, so initView reads the type and
 * requests the first page at once, and pull-to-refresh reuses the same getData path. Load-more
 * raises mPage before its request, and the observer on lectureListBeans settles each response
 * against that page number.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CourseDetailsActivity
import com.elvobex.im.ui.adapter.CalligraphyInstructorAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.fragment_calligraphy_instructor.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class CalligraphyInstructorFragment : BaseFragment<EducationViewModel>() {
    companion object {
        private const val TYPE = "type"
        fun newInstance(type: Int): CalligraphyInstructorFragment {
            val fragment = CalligraphyInstructorFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var mType: Int = 0

    override fun layoutId(): Int = R.layout.fragment_calligraphy_instructor
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no arguments at all the type falls back to 0, and getInt also yields 0 when the key
        // is absent.
        mType = arguments?.getInt(TYPE) ?: 0
        initRecycler()
        getData()
    }

    override fun initListener() {
        super.initListener()
        mCalligraphyInstructorAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mCalligraphyInstructorAdapter.getItem(position)
            // Only the lecture's id is passed on to the course details screen.
            CourseDetailsActivity.actionStart(mActivity, data.id)
        }
    }
    var mPage: Int = 1
    /**
     * Restarts from the first page and serves both the initial load and pull-to-refresh.
     */
    private fun getData(){
        mPage = 1
        mViewModel.getLectureList(mPage, mType)
    }
    override fun createObserver() {
        mViewModel.lectureListBeans.observe(this) {
            parseState(it,{t->
                swipeLayout.isRefreshing = false
                loadDataResult(t.data, mCalligraphyInstructorAdapter, mPage, t.per_page)
            },{msg->
                swipeLayout.isRefreshing = false
                // A failed load-more returns mPage to the last page that loaded, so the next
                // scroll asks for the same page again. A failed first page stays at 1.
                if (mPage != 1) --mPage
                msg.toast()
            })
        }
    }

    override fun showLoading(message: String)=showLoadingDialog()
    override fun dismissLoading() =dismissLoadingDialog()

    /**
     * initView already requests the first page, so nothing is loaded here.
     */
    override fun lazyLoadData() {

    }
    private fun initRecycler() {
        rvLectureHall.init(LinearLayoutManager(mActivity), mCalligraphyInstructorAdapter)
        swipeLayout.setOnRefreshListener {
            getData()
        }
        mCalligraphyInstructorAdapter.loadMoreModule.setOnLoadMoreListener {
            ++mPage
            mViewModel.getLectureList(mPage, mType)
        }
        mCalligraphyInstructorAdapter.loadMoreModule.isAutoLoadMore = true
    }

    private val mCalligraphyInstructorAdapter: CalligraphyInstructorAdapter by lazy { CalligraphyInstructorAdapter() }

}
