/*
 * Shows a paged list of the user's collected items, fetched with a type argument of 2. Tapping an
 * item opens a detail screen, and collections can be cancelled one at a time or in bulk. mPage
 * holds the paging state: refresh and onResume reset it to 1, load-more increments it, and the
 * observer on myCourseCollectBeans passes each page to the adapter. An edit mode, toggled from the
 * options menu, turns taps into selection and shows llEdit with select-all and delete controls,
 * tracked by mIsDel and mIsAll. After delCollect succeeds, edit mode is left and page 1 is
 * reloaded.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CalligraphyDetailsActivity
import com.elvobex.im.ui.adapter.MyLikeWorksAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.fragment_my_like_works.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class MyLikeWorksFragment : BaseFragment<EducationViewModel>() {
    /**
     * Created on first access; initView, initListener and both observers all share this one
     * adapter instance.
     */
    internal val mMyLikeWorksAdapter: MyLikeWorksAdapter by lazy(MyLikeWorksFragmentMMyLikeWorksAdapterClosure2)

    /**
     * Page number for the next getMyCourseCollect call; it starts at 1 and is stepped back when a
     * later page fails to load.
     */
    internal var mPage: Int = 1
    internal var mIsAll = false //是否是全选
    internal var mIsDel = false //是否是编辑状态
    /**
     * Kept from onCreateOptionsMenu so other handlers can retitle it; it stays null until the menu
     * exists, hence the safe calls.
     */
    internal var mMenuItem: MenuItem? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        initRecycler()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_like_works
    }

    override fun lazyLoadData() {}

    override fun onResume() {
        super.onResume()
        // Resetting to page 1 here means the list is fetched again every time the fragment comes
        // back to the foreground.
        mPage = 1
        mViewModel.getMyCourseCollect(mPage, 2)
    }

    override fun createObserver() {
        mViewModel.myCourseCollectBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                // The page number and the response's per_page are passed along so the helper can
                // treat the first page and later pages differently.
                loadDataResult(it.data, mMyLikeWorksAdapter, mPage, it.per_page)
                if (it.data.isNotEmpty()) {
                    // A later page in edit mode adds items that are not selected yet, so
                    // select-all no longer holds and its label is reset.
                    if (mIsDel && mPage != 1) {
                        mIsAll = false
                        tvAll.text = "全选"
                    }
                }
                // A fresh first page replaces the list, so any earlier select-all no longer
                // applies.
                if (mPage == 1) {
                    if (mIsAll) {
                        mIsAll = false
                        tvAll.text = "全选"
                    }
                }
            }, {
                swipeLayout.isRefreshing = false
                // Rolling the page back keeps the numbering in step: if page 3 fails, mPage
                // returns to 2 and the next load-more asks for 3 again. A failed first page has
                // nothing to roll back.
                if (mPage != 1) {
                    mPage--
                    mMyLikeWorksAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        })
        //取消收藏
        mViewModel.delCollectResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                toast("取消成功")
                // Success leaves edit mode entirely and reloads from page 1, so the list comes
                // back without the removed items.
                mIsDel = false
                mIsAll = false
                llEdit.visibility = View.GONE
                mMenuItem?.title = "编辑"
                mMyLikeWorksAdapter.setDel(mIsDel)
                mPage = 1
                mViewModel.getMyCourseCollect(mPage, 2)
            }, {
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
        mMenuItem = menu.findItem(R.id.action_save)
        // The menu can be rebuilt while edit mode is on, so the title follows mIsDel instead of
        // always starting as the edit label.
        if (mIsDel) {
            mMenuItem?.title = "取消"
        } else {
            mMenuItem?.title = "编辑"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val list = mMyLikeWorksAdapter.data
            // With no items, edit mode cannot be entered.
            if (list.isEmpty()) {
                toast("数据为空")
            } else {
                if (mIsDel) {
                    //编辑状态切换为正常状态
                    mIsDel = false
                    llEdit.visibility = View.GONE
                    mMenuItem?.title = "编辑"
                    mIsAll = false
                    tvAll.text = "全选"
                    // Leaving edit mode clears every selection, so items do not come back already
                    // selected next time.
                    for (e in list) {
                        e.select = false
                    }
                } else {
                    mIsDel = true
                    llEdit.visibility = View.VISIBLE
                    mMenuItem?.title = "取消"
                }
                // The adapter is told the new mode and fully redrawn because every row changes how
                // it looks.
                mMyLikeWorksAdapter.setDel(mIsDel)
                mMyLikeWorksAdapter.notifyDataSetChanged()
            }
        }
        return true
    }

    override fun initListener() {
        super.initListener()
        mMyLikeWorksAdapter.setNbOnItemClickListener { _, _, position ->
            val list = mMyLikeWorksAdapter.data
            val jobHuntingDataBean = list[position]
            // In edit mode a tap toggles the item's selection and then rescans the list, so mIsAll
            // and the select-all label are set only when every item is selected.
            if (mIsDel) {
                //编辑状态下点击切换选中状态
                jobHuntingDataBean.select = !jobHuntingDataBean.select
                //如果列表中所有数据都被选中，那就更改为全选状态
                var isAllSelect = true
                for (bean in list) {
                    if (!bean.select) {
                        isAllSelect = false
                        break
                    }
                }
                if (isAllSelect) {
                    mIsAll = true
                    tvAll.text = "取消全选"
                } else {
                    mIsAll = false
                    tvAll.text = "全选"
                }
                // Only the tapped row is refreshed here, unlike the full redraw after select-all.
                mMyLikeWorksAdapter.setData(position, jobHuntingDataBean)
            } else {
                CalligraphyDetailsActivity.actionStart(
                    mActivity,
                    jobHuntingDataBean.id,
                    jobHuntingDataBean.name
                )
            }
        }

        mMyLikeWorksAdapter.setOnItemLongClickListener { _, _, position ->
            if (mIsDel) {
                // Returning false leaves the long press unconsumed, so it does nothing in edit
                // mode.
                return@setOnItemLongClickListener false
            }
            val item = mMyLikeWorksAdapter.getItem(position)
            showMessageDialog(
                message = "是否取消收藏?",
                negativeButtonText = "取消",
                positiveAction = { //取消收藏
                    mViewModel.delCollect(item.id.toString(), 2)
                }
            )
            // The long press is consumed. The single id is sent as a string with the same type 2
            // used for bulk deletion.
            true
        }

        tvAll.setOnClickListener {
            val list = mMyLikeWorksAdapter.data
            if (mIsAll) {
                mIsAll = false
                for (some in list) {
                    some.select = false
                }
                tvAll.text = "全选"
            } else {
                mIsAll = true
                for (some in list) {
                    some.select = true
                }
                tvAll.text = "取消全选"
            }
            // A full redraw is needed because select-all changes every row.
            mMyLikeWorksAdapter.notifyDataSetChanged()
        }

        tvDel.setOnClickListener {
            val list = mMyLikeWorksAdapter.data
            // Ids are built as a comma-prefixed string. Selected ids 3 and 7 give ",3,7", and the
            // leading comma is cut on confirm so "3,7" is sent. An empty string means nothing was
            // selected.
            var ids = ""
            for (some in list) {
                if (some.select) {
                    ids += "," + some.id
                }
            }
            if (ids.isEmpty()) {
                toast("请先选择删除项")
            } else {
                showMessageDialog(
                    message = "确定删除？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        //去掉开头的逗号
                        ids = ids.substring(1)
                        mViewModel.delCollect(ids, 2)
                    }
                )
            }
        }
    }

    private fun initRecycler() {
        // Swipe refresh and load-more both call getMyCourseCollect; they differ only in how mPage
        // is set first.
        rvMyLikeWorks.init(LinearLayoutManager(mActivity), mMyLikeWorksAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMyCourseCollect(mPage, 2)
        }
        mMyLikeWorksAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyCourseCollect(mPage, 2)
        }
        // With auto load-more on, reaching the end of the list fires the listener above without a
        // tap.
        mMyLikeWorksAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads nothing from a Bundle.
         */
        fun newInstance(): MyLikeWorksFragment {
            return MyLikeWorksFragment()
        }
    }
}
