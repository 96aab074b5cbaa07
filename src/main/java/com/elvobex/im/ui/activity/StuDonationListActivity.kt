/*
 * Shows a paged, three-column grid of donation items for the id and item id passed in the launch
 * Intent, titled with the passed name. actionStart packs the three extras, initView reads them
 * back and requests page 1, and every later request (pull-to-refresh or load-more) goes through
 * the view model with the same mId and mItemId. Results arrive through the stuHelpListBeans
 * observer, which stops the refresh spinner and hands a successful page to loadDataResult, or on
 * failure shows the message and may roll mPage back. mPage is the shared cursor: it is set before
 * each request and read when that request's result arrives.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.StuHelpListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.StuDonationListAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 捐赠项目列表
 */
class StuDonationListActivity : BaseActivity<PublicBenefitViewModel>() {

    private var mId = 0
    private var mItemId = 0
    private var mName = ""

    companion object {

        private const val ID = "id"
        private const val ITEM_ID = "item_id"

        private const val NAME = "name"
        /**
         * The extras are stored under the keys above, and initView reads them back under the same
         * keys.
         */
        fun actionStart(context: Context, id: Int, itemId: Int, name: String) {
            context.startActivity(Intent(context, StuDonationListActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(ITEM_ID, itemId)
                putExtra(NAME, name)
            })
        }
    }

    private var mPage = 1
    private val mStuDonationListAdapter: StuDonationListAdapter by lazy {
        StuDonationListAdapter()
    }

    override fun layoutId() = R.layout.activity_stu_donation_list

    override fun initView(savedInstanceState: Bundle?) {
        // A missing name extra becomes an empty title, and missing ids become 0 on the next lines;
        // those values are still sent in the first request.
        mName = intent.getStringExtra(NAME) ?: ""
        setTitle(mName)

        mId = intent.getIntExtra(ID, 0)
        mItemId = intent.getIntExtra(ITEM_ID, 0)

        initRecycler()

        // mPage is reset before the first request so the observer treats the result as page 1.
        mPage = 1
        mViewModel.getStuHelpList(mPage, mId, mItemId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mStuDonationListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mStuDonationListAdapter.getItem(position) as StuHelpListBean.Data
            // Passes the tapped item's own id together with this screen's mId, not mItemId.
            StuDonationSingleActivity.actionStart(this, data.id, mId)
        }
    }

    override fun createObserver() {
        mViewModel.stuHelpListBeans.observe(this) {
            parseState(it, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(
                    it.data, mStuDonationListAdapter, mPage, it.per_page
                )
            }, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // Only a failed load-more is undone. For example, if page 3 fails, mPage drops
                // back to 2 and the next scroll asks for page 3 again. A failed first load or
                // refresh keeps mPage at 1.
                if (mPage != 1) {
                    mPage -= 1
                    mStuDonationListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvStuHelp).run {
            init(GridLayoutManager(this@StuDonationListActivity, 3), mStuDonationListAdapter)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            // Refresh restarts from page 1, so the next result is treated as a fresh first page.
            mPage = 1
            mViewModel.getStuHelpList(mPage, mId, mItemId)
        }
        mStuDonationListAdapter.loadMoreModule.setOnLoadMoreListener {
            // mPage is incremented before the request so the observer reads the page being
            // fetched; the failure branch reverses this step.
            mPage += 1
            mViewModel.getStuHelpList(mPage, mId, mItemId)
        }
        mStuDonationListAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
