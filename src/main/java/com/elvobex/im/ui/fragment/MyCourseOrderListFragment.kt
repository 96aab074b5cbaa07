/*
 * Shows one status's course orders as a paged list that can be refreshed, and lets the user open,
 * pay for or delete an order. mPage drives every call to getMyCourseOrderList: resume,
 * pull-to-refresh and load-more each set it before calling, and the list observer undoes a failed
 * increment. Deleting takes two steps: a child click records the row in mCurPosition and asks for
 * confirmation, then the delete-result observer removes that recorded row.
 */
package com.elvobex.im.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.MyCourseOrderDetailsActivity
import com.elvobex.im.ui.activity.PayPageActivity
import com.elvobex.im.ui.adapter.MyCourseOrderListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.fragment_my_course_order_list.*
import kotlinx.android.synthetic.main.layout_empty.view.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

class MyCourseOrderListFragment : BaseFragment<EducationViewModel>() {

    companion object {
        private const val STATUS = "status"
        /**
         * Puts the status in the arguments bundle, which keeps it when the fragment is re-created;
         * initView reads it back into mStatus.
         */
        fun newInstance(status: Int): MyCourseOrderListFragment {
            return MyCourseOrderListFragment().apply {
                arguments = Bundle().apply {
                    this.putInt(STATUS, status)
                }
            }
        }
    }

    val mMyCourseOrderListAdapter: MyCourseOrderListAdapter by lazy { MyCourseOrderListAdapter() }

    //当前状态
    private var mStatus = 0
    /**
     * Index of the row last clicked through a child view; the delete observer removes this index
     * once the server confirms.
     */
    var mCurPosition = 0

    lateinit var mEmptyView: View

    var mPage = 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let { mStatus = it.getInt(STATUS) }
        // Inflated once and reused, both for an empty result and after the last row is deleted.
        mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null)
        mEmptyView.ivEmpty.showNormalImage(R.drawable.ic_no_course)
        mEmptyView.tvEmpty.text = "暂无订单"

        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the fragment resumes, so the list is current after the
        // user comes back from the details or payment screen.
        mPage = 1
        mViewModel.getMyCourseOrderList(mPage, mStatus)
    }

    override fun createObserver() {
        mViewModel.myCourseOrderListBeans.observe(this) {
            parseState(it, { listBean ->
                swipeLayout.isRefreshing = false
                // Passes the current page, the page size and the empty view so the shared helper
                // can fill the adapter for this request.
                listBean.data.loadDataResult(mMyCourseOrderListAdapter, mPage, listBean.per_page, mEmptyView)
            }, { msg ->
                swipeLayout.isRefreshing = false
                // Only a failed load-more rolls the page back. If page 3 fails, mPage returns to
                // 2, so the next load-more asks for page 3 again. A failed first page leaves mPage
                // at 1.
                if (mPage != 1) {
                    mPage--
                    mMyCourseOrderListAdapter.loadMoreModule.loadMoreFail()
                }
                msg.toast()
            })
        }
        mViewModel.delMyCourseOrderResult.observe(this) {
            parseState(it, {
                // Removes the row recorded at click time, not a row named in the result.
                mMyCourseOrderListAdapter.removeAt(mCurPosition)
                if (mMyCourseOrderListAdapter.data.isEmpty()) {
                    mMyCourseOrderListAdapter.setEmptyView(mEmptyView)
                }
                "删除成功".toast()
            }, { msg ->
                msg.toast()
            })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mMyCourseOrderListAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mMyCourseOrderListAdapter.getItem(position)
            // Orders whose status is the string "1" open the details screen; any other status
            // opens the payment page.
            if (item.status == "1"){
                MyCourseOrderDetailsActivity.actionStart(mActivity, item)
            } else {
                // With no cached user info there is no token to send, so the click does nothing.
                CacheUtils.userInfo?.let {
                    val url = Uri.parse("${AppConfig.BASE_URL}/h5.edu_pay/index").buildUpon()
                        .appendQueryParameter("token", it.token)
                        .appendQueryParameter("device_type", "android")
                        .appendQueryParameter("scene", "7")
                        .appendQueryParameter("course_id", "${item.course_id}").toString()
                    PayPageActivity.actionStart(mActivity,url)
                }

            }
        }
        mMyCourseOrderListAdapter.setNbOnItemChildClickListener { _, view, position ->
            val item = mMyCourseOrderListAdapter.getItem(position)
            // Saved before the dialog opens so the result observer, which runs later, knows which
            // row to remove.
            mCurPosition = position
            when (view.id) {
                //删除
                R.id.ivDelete -> {
                    showMessageDialog(
                        message = "确认删除订单？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            mViewModel.delMyCourseOrder(item.order_id)
                        }
                    )
                }
            }
        }
    }

    private fun initRecycler() {
        rvMyCourseOrder.init(LinearLayoutManager(mActivity), mMyCourseOrderListAdapter)
        //初始化SwipeRefreshLayout
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getMyCourseOrderList(mPage, mStatus)
        }
        mMyCourseOrderListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advances before the request; the error path in createObserver decrements it again if
            // this page fails.
            ++mPage
            mViewModel.getMyCourseOrderList(mPage, mStatus)
        }
        mMyCourseOrderListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_course_order_list
    }

    /**
     * Does nothing; the first page is requested in onResume.
     */
    override fun lazyLoadData() {
    }
}
