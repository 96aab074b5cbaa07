/*
 * Shows the user's collected courses as a paged list with pull-to-refresh, automatic load-more and
 * an edit mode for deleting several items at once. Every list load goes through
 * getMyCourseCollect, and the myCourseCollectBeans observer feeds the results into the adapter
 * through loadDataResult. The fields mPage, mIsDel and mIsAll are shared by the menu, the item and
 * button listeners and both observers, so each of those handlers updates them together with the
 * menu title, tvAll and the adapter. A deletion goes through delCollect, and its observer leaves
 * edit mode and reloads from page 1.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.adapter.MyCourseCollectAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.fragment_my_course_collect.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class MyCourseCollectFragment : BaseFragment<EducationViewModel>() {
    private val mMyCourseCollectAdapter: MyCourseCollectAdapter by lazy { MyCourseCollectAdapter() }

    /**
     * The page to request, starting at 1. Load-more increments it before the request and a failed
     * load decrements it, so a failure on page 2 sets it back to 1 and the next load-more asks for
     * page 2 again.
     */
    private var mPage: Int = 1
    /**
     * True when the select-all action has been applied or every loaded item is selected; it sets
     * which label tvAll shows.
     */
    private var mIsAll: Boolean = false
    /**
     * True while edit (multi-select delete) mode is on. In that mode a tap toggles selection and a
     * long press does nothing.
     */
    private var mIsDel: Boolean = false

    companion object {
        fun newInstance(): MyCourseCollectFragment {
            return MyCourseCollectFragment()
        }
    }

    override fun layoutId() = R.layout.fragment_my_course_collect

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        initRecycler()
    }

    /**
     * Empty, so the first load happens in onResume.
     */
    override fun lazyLoadData() {

    }

    override fun onResume() {
        super.onResume()
        // The list restarts from page 1 every time the fragment resumes, so returning from a
        // detail screen refreshes it.
        mPage = 1
        mViewModel.getMyCourseCollect(mPage, 1)
    }

    override fun createObserver() {
        mViewModel.myCourseCollectBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                loadDataResult(it.data, mMyCourseCollectAdapter, mPage, it.per_page)
                // Items appended by load-more in edit mode start unselected, so the all-selected
                // state no longer holds.
                if(it.data.isNotEmpty()){
                    if(mIsDel && mPage != 1){
                        mIsAll = false
                        tvAll.text = "全选"
                    }
                }
                // A page-1 load replaces the list, so any select-all state from earlier items is
                // cleared.
                if(mPage == 1){
                    if(mIsAll){
                        mIsAll = false
                        tvAll.text = "全选"
                    }
                }
            }, {
                swipeLayout.isRefreshing = false
                if (mPage != 1) {
                    mPage--
                    mMyCourseCollectAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.delCollectResult.observe(this){
            parseState(it, {
                toast("取消成功")
                mIsDel = false
                mIsAll = false
                llEdit.visibility = View.GONE
                // mMenuItem stays null until the options menu is created, so every access to it
                // uses a safe call.
                mMenuItem?.title = "编辑"
                mMyCourseCollectAdapter.setDel(mIsDel)
                mPage = 1
                mViewModel.getMyCourseCollect(mPage, 1)
            }, {
                toast(it)
            })
        }
    }

    private var mMenuItem : MenuItem? = null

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
        // Sets the title from mIsDel so that a recreated menu still matches the current mode.
        if(mIsDel){
            mMenuItem?.title = "取消"
        }else{
            mMenuItem?.title = "编辑"
        }
    }

    /**
     * 菜单点击
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val data = mMyCourseCollectAdapter.data
            // Edit mode cannot be entered while the list is empty.
            if(data.isEmpty()){
                toast("数据为空")
            }else{
                //打开 -> 关闭
                if(mIsDel){
                    mIsDel = false
                    llEdit.visibility = View.GONE
                    mMenuItem?.title = "编辑"
                    mIsAll = false
                    tvAll.text = "全选"
                    // Leaving edit mode clears every selection, so entering it again starts with
                    // nothing selected.
                    for(bean in data) bean.select = false
                }else{
                    mIsDel = true
                    llEdit.visibility = View.VISIBLE
                    mMenuItem?.title = "取消"
                }
                mMyCourseCollectAdapter.setDel(mIsDel)
                mMyCourseCollectAdapter.notifyDataSetChanged()
            }
        }
        // Returns true for every item, including ones other than action_save.
        return true
    }

    override fun initListener() {
        super.initListener()

        mMyCourseCollectAdapter.setNbOnItemClickListener{adapter, view, position ->
            val data = mMyCourseCollectAdapter.data
            val item = data[position]
            // In edit mode a tap toggles the item and then checks the whole list. For example,
            // with 3 items and 2 of them selected, selecting the third makes the scan find no
            // unselected item, so mIsAll becomes true.
            if(mIsDel){
                item.select = !item.select
                var isAll = true
                for(bean in data) {
                    if(!bean.select){
                        isAll = false
                        mIsAll = false
                        tvAll.text = "全选"
                        // One unselected item is enough to clear mIsAll, so the scan stops at the
                        // first one it finds.
                        break
                    }
                }
                if(isAll){
                    mIsAll = true
                    tvAll.text = "取消全选"
                }
                mMyCourseCollectAdapter.setData(position, item)
            }else{
                EducationDetailsActivity.actionStart(mActivity, item.id)
            }
        }

        mMyCourseCollectAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if(mIsDel){
                return@setOnItemLongClickListener false
            }
            val item = mMyCourseCollectAdapter.getItem(position)
            showMessageDialog(
                message = "是否取消收藏?",
                negativeButtonText = "取消",
                positiveAction = {
                    mViewModel.delCollect(item.id.toString(), 1)
                }
            )
            return@setOnItemLongClickListener true
        }

        tvAll.setOnClickListener {
            val data = mMyCourseCollectAdapter.data
            // Selects or clears every loaded item at once, then redraws the whole list.
            if(mIsAll){
                mIsAll = false
                for(bean in data) bean.select = false
                tvAll.text = "全选"
            }else{
                mIsAll = true
                for(bean in data) bean.select = true
                tvAll.text = "取消全选"
            }
            mMyCourseCollectAdapter.notifyDataSetChanged()
        }

        tvDel.setOnClickListener {
            val data = mMyCourseCollectAdapter.data
            var delIds = ""
            for(bean in data){
                if(bean.select){
                    // Each selected id is added with a leading comma, so ids 5 and 9 give ",5,9".
                    // An empty string therefore means nothing was selected, and substring(1) later
                    // turns it into "5,9".
                    delIds = "${delIds},${bean.id}"
                }
            }
            if(delIds.isEmpty()){
                toast("请先选择删除项")
            }else{
                showMessageDialog(
                    message = "确定删除？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        delIds = delIds.substring(1)
                        mViewModel.delCollect(delIds, 1)
                    }
                )
            }
        }
    }

    private fun initRecycler() {
        rvMyCollect.init(LinearLayoutManager(mActivity), mMyCourseCollectAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMyCourseCollect(mPage, 1)
        }
        // Advances the page before the request; the observer's failure branch undoes this.
        mMyCourseCollectAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyCourseCollect(mPage, 1)
        }
        // Load-more is triggered automatically when the list scrolls to its end.
        mMyCourseCollectAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
