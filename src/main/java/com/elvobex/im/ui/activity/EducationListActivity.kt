/*
 * Shows a paged list of education items for one category, whose title and category id arrive as
 * intent extras, and lets the user re-sort it, refresh it, page through it and open an item's
 * details. initView reads the extras, wires up the list, pull-to-refresh, load-more and the sort
 * radio group, and then makes the first request. Every request goes through getEducationMoreList
 * with the shared mPage, mCid and mOrderby fields. All responses come back through the single
 * observer in createObserver, which either hands the page to the adapter or rolls mPage back on
 * failure.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.EducationListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_education_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * description ：获取更多教育
 */
class EducationListActivity : BaseActivity<EducationViewModel>() {


    /**
     * actionStart is the way in: it puts both extras under the same keys that initView reads back.
     */
    companion object {
        private const val NAME = "name"
        private const val CID = "cid"
        fun actionStart(context: Context, name: String, cid: Int) {
            val intent = Intent(context, EducationListActivity::class.java)
            intent.putExtra(NAME, name)
            intent.putExtra(CID, cid)
            context.startActivity(intent)
        }
    }

    /**
     * Category id from the intent; it stays 0 when the extra is missing.
     */
    private var mCid = 0
    /**
     * The 1-based number of the page last requested. It is raised before each load-more request
     * and lowered again on failure, so the counter tracks the last page that loaded.
     */
    internal var mPage = 1
    internal val mEducationListAdapter: EducationListAdapter by lazy { EducationListAdapter() }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_education_list

    /**
     * Sort order sent with every request: 1 for rbSynthesize, 2 for rbViewCount, 3 for rbRecent.
     * Refresh and load-more keep it, so paging stays within the chosen order.
     */
    private var mOrderby = 1
    override fun initView(savedInstanceState: Bundle?) {
        val name = intent.getStringExtra(NAME)
        //给标题赋值
        title = name ?: ""
        mCid = intent.getIntExtra(CID, 0)
        initRecycler()

        val rgType: RadioGroup = findViewById(R.id.rgType)
        // Each sort change starts over at page 1, so the reordered results load from the
        // beginning.
        rgType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbSynthesize -> {
                    mOrderby = 1
                    mPage = 1
                    mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
                }
                R.id.rbViewCount -> {
                    mOrderby = 2
                    mPage = 1
                    mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
                }
                R.id.rbRecent -> {
                    mOrderby = 3
                    mPage = 1
                    mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
                }
            }
        }


        // The first load uses the default order 1, before any radio button has been checked.
        mPage = 1
        mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
    }

    override fun initListener() {
        super.initListener()

        mEducationListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mEducationListAdapter.getItem(position)
            EducationDetailsActivity.actionStart(this, bean.id)
        }
    }

    override fun createObserver() {
        // Refresh, sort changes and load-more all answer through this one observer, so the current
        // mPage tells both handlers which page the result belongs to.
        mViewModel.educationMoreListBeans.observe(this, Observer { resultState ->

            parseState(
                resultState,
                {
                    swipeLayout.isRefreshing = false
                    loadDataResult(it.data, mEducationListAdapter, mPage, it.per_page)
                },
                {
                    it.run {
                        swipeLayout.isRefreshing = false
                        // A failed first page leaves mPage alone. If loading page 3 fails, mPage
                        // drops back to 2, so the next load-more asks for page 3 again.
                        if (mPage != 1) {
                            mPage--
                            mEducationListAdapter.loadMoreModule.loadMoreFail()
                        }
                        it.toast()
                    }
                }
            )
        })
    }

    private fun initRecycler() {
        rvEducation.init(LinearLayoutManager(this), mEducationListAdapter)
        // Pull-to-refresh returns to page 1 but keeps the current category and sort order.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
        }
//        加载更多
        mEducationListAdapter.loadMoreModule.run {
            // The page is raised before the call, and the error handler in createObserver undoes
            // it if the request fails.
            setOnLoadMoreListener {
                mPage++
                mViewModel.getEducationMoreList(mPage, mCid, mOrderby)
            }
            isAutoLoadMore = true
        }
    }

}
