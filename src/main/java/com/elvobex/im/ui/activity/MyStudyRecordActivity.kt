/*
 * Shows the user's paged watch history and lets them delete entries, either one at a time by long
 * press or in bulk through an edit mode. Pages are requested from
 * EducationViewModel.getMyStudyRecord on start, on pull-to-refresh (page 1) and on load-more (next
 * page). They arrive through the myStudyRecordBeans observer, which passes them to the adapter.
 * The shared flags mIsDel and mIsAll decide whether a row tap toggles its select flag or opens the
 * course, and keep the tvAll label in step with the rows' flags. Deletions go through
 * delWatchHistory, and a successful result leaves edit mode and reloads from page 1.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyStudyRecordAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 * The edit-mode flags are always reset together with the llEdit panel, the menu title and the
 * tvAll label, as the menu handler and the delete observer both do.
 */
class MyStudyRecordActivity : BaseActivity<EducationViewModel>() {

    /** 菜单1 */
    private var mMenuItem: MenuItem? = null

    /** 是否编辑状态 */
    private var mIsDel = false

    /** 是否已点击全选按钮 */
    private var mIsAll = false

    /**
     * Last page requested. Load-more increments it before the request and the failure path
     * decrements it, so it stays advanced only when a later page loaded.
     */
    private var mPage = 1

    private val mMyStudyRecordAdapter by lazy { MyStudyRecordAdapter() }

    override fun layoutId() = R.layout.activity_my_study_record

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("观看历史")
        initRecycler()
        mPage = 1
        mViewModel.getMyStudyRecord(mPage)
    }

    override fun initListener() {
        super.initListener()
        // In edit mode a tap flips the row's select flag and recomputes select-all; otherwise it
        // opens the course detail by course_id.
        mMyStudyRecordAdapter.setNbOnItemClickListener { _, view, i ->
            val data = mMyStudyRecordAdapter.data
            val bean = data[i]
            if (mIsDel) {
                bean.select = !bean.select
                //是否满足全选
                var isAll = true
                // Any unselected row clears the select-all state. The labelled return only skips
                // to the next row, so the scan always covers the whole list.
                data.forEach { detailsBean ->
                    if (!detailsBean.select) {
                        isAll = false
                        mIsAll = false
                        findViewById<TextView>(R.id.tvAll).text = "全选"
                        return@forEach
                    }
                }
                if (isAll) {
                    mIsAll = true
                    findViewById<TextView>(R.id.tvAll).text = "取消全选"
                }
                mMyStudyRecordAdapter.setData(i, bean)
            } else {
                EducationDetailsActivity.actionStart(this, bean.course_id)
            }
        }

        // Long press deletes a single record after confirmation. In edit mode it returns false, so
        // the press is not consumed.
        mMyStudyRecordAdapter.setOnItemLongClickListener { _, _, position ->
            if (mIsDel) {
                return@setOnItemLongClickListener false
            }
            val item = mMyStudyRecordAdapter.getItem(position)
            showMessageDialog(
                message = "确定删除？",
                negativeButtonText = "取消",
                positiveAction = {
                    mViewModel.delWatchHistory(item.course_id.toString())
                }
            )
            return@setOnItemLongClickListener true
        }

        // Sets every row's flag to match the new select-all state, then redraws the whole list.
        findViewById<TextView>(R.id.tvAll).setOnClickListener {
            val data = mMyStudyRecordAdapter.data
            if (mIsAll) {
                mIsAll = false
                data.forEach { bean ->
                    bean.select = false
                }
                findViewById<TextView>(R.id.tvAll).text = "全选"
            } else {
                mIsAll = true
                data.forEach { bean ->
                    bean.select = true
                }
                findViewById<TextView>(R.id.tvAll).text = "取消全选"
            }
            mMyStudyRecordAdapter.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tvDel).setOnClickListener {
            val data = mMyStudyRecordAdapter.data
            // Each selected id is prefixed with a comma, so rows with ids 5 and 9 give ",5,9". An
            // empty string means nothing is selected. The leading comma is stripped to "5,9" only
            // once the user confirms.
            var ids = ""
            for (value in data) {
                if (value.select) {
                    ids += ",${value.course_id}"
                }
            }
            if (ids.isEmpty()) {
                toast("请先选择删除项")
                return@setOnClickListener
            }
            showMessageDialog(
                message = "确定删除？",
                negativeButtonText = "取消",
                positiveAction = {
                    ids = ids.substring(1)
                    mViewModel.delWatchHistory(ids)
                }
            )
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        mMenuItem = menu.findItem(R.id.action_save)
        mMenuItem?.title = "编辑"
        return true
    }

    /**
     * The single menu item doubles as the edit/cancel toggle. Leaving edit mode clears every row's
     * select flag, so the next session starts with nothing selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                //编辑
                val list = mMyStudyRecordAdapter.data
                // Entering edit mode with no rows is refused with a toast.
                if (list.isEmpty()) {
                    toast("数据为空")
                    return true
                }

                if (mIsDel) {
                    mIsDel = false
                    findViewById<LinearLayout>(R.id.llEdit).visibility = View.GONE
                    mMenuItem?.title = "编辑"
                    mIsAll = false
                    findViewById<TextView>(R.id.tvAll).text = "全选"
                    list.forEach { bean ->
                        bean.select = false
                    }
                } else {
                    mIsDel = true
                    findViewById<LinearLayout>(R.id.llEdit).visibility = View.VISIBLE
                    mMenuItem?.title = "取消"
                }
                mMyStudyRecordAdapter.setDel(mIsDel)
                mMyStudyRecordAdapter.notifyDataSetChanged()
            }
        }
        return true
    }

    override fun createObserver() {
        mViewModel.myStudyRecordBeans.observe(this) {
            // The first block handles a loaded page: it stops the refresh spinner and hands the
            // rows, the page number and per_page to loadDataResult.
            parseState(it, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(it.data, mMyStudyRecordAdapter, mPage, it.per_page)
                // Rows appended by a later non-empty page in edit mode carry no selection, so
                // select-all no longer holds and is reset.
                if (it.data.size != 0 && mIsDel && mPage != 1) {
                    mIsAll = false
                    findViewById<TextView>(R.id.tvAll).text = "全选"
                }
                if (mPage == 1 && mIsAll) {
                    mIsAll = false
                    findViewById<TextView>(R.id.tvAll).text = "全选"
                }
            }, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // A failed load-more undoes the increment and marks the load-more footer failed.
                // For example, a failed page 3 sets mPage back to 2, so the next attempt asks for
                // 3 again. A failed page 1 only shows the message.
                if (mPage != 1) {
                    mPage--
                    mMyStudyRecordAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.delWatchHistoryResult.observe(this){
            parseState(it, {
                toast("删除成功")
                // After a deletion, leave edit mode and fetch page 1 again, so the list no longer
                // shows the removed records.
                mIsDel = false
                mIsAll = false
                findViewById<LinearLayout>(R.id.llEdit).visibility = View.GONE
                mMenuItem?.title = "编辑"
                mMyStudyRecordAdapter.setDel(mIsDel)
                mPage = 1
                mViewModel.getMyStudyRecord(mPage)
            }, {
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvMyStudyRecord).init(LinearLayoutManager(this), mMyStudyRecordAdapter)
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getMyStudyRecord(mPage)
        }
        // Each load-more request advances the page before fetching it.
        mMyStudyRecordAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyStudyRecord(mPage)
        }
        mMyStudyRecordAdapter.loadMoreModule.isAutoLoadMore = true

    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MyStudyRecordActivity::class.java))
        }
    }

}
