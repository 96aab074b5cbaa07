/*
 * Shows a paged list for one appreciation item handed over as a parcelable extra, titled with the
 * item's name. initView reads the item, sets up the list and asks EducationViewModel for page 1.
 * Pull-to-refresh and load-more send the same request with a different page. All results come back
 * through the artAndCollectBeans observer, which stops the refresh spinner and either passes the
 * data and per_page to loadDataResult or shows a toast. mPage is shared by the request paths and
 * the observer.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ArtAndCollectListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class ArtAndCollectActivity : BaseActivity<EducationViewModel>() {

    companion object {

        private const val APPRECIATE_ITEM = "appreciate_item"

        /**
         * initView reads this extra back with !!, so the activity must be started through this
         * method.
         */
        fun actionStart(context: Context, appreciateListBean: AppreciateListBean.Data) {
            val intent = Intent(context, ArtAndCollectActivity::class.java)
            intent.putExtra(APPRECIATE_ITEM, appreciateListBean)
            context.startActivity(intent)
        }
    }

    private val mArtAndCollectListAdapter by lazy {
        ArtAndCollectListAdapter()
    }
    private lateinit var appreciateItem: AppreciateListBean.Data
    /**
     * The page last requested; the observer rolls it back when a later page fails.
     */
    var mPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        appreciateItem = intent.getParcelableExtra(APPRECIATE_ITEM)!!
        setTitle(appreciateItem.name)
        initRecycler()
        mPage = 1
        // Loads page 1 on start; later pages come only from load-more.
        mViewModel.getArtAndCollect(mPage, appreciateItem.id, appreciateItem.type)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_art_and_collect

    override fun createObserver() {
        mViewModel.artAndCollectBeans.observe(this) { resultState ->
            parseState(resultState, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                loadDataResult(
                    datas = it.data,
                    mAdapter = mArtAndCollectListAdapter,
                    page = mPage,
                    perPage = it.per_page
                )
            }, {
                findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                // For example, load-more raises mPage from 2 to 3; if that fails it drops back to
                // 2, so the retry asks for page 3 again. Page 1 is never decremented.
                if (mPage != 1) {
                    mPage--
                    mArtAndCollectListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvArtAndCollect).init(LinearLayoutManager(this), mArtAndCollectListAdapter)

        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getArtAndCollect(mPage, appreciateItem.id, appreciateItem.type)
        }

        mArtAndCollectListAdapter.loadMoreModule.setOnLoadMoreListener {
            // Raised before the request, so the observer sees the page that was asked for.
            mPage++
            mViewModel.getArtAndCollect(mPage, appreciateItem.id, appreciateItem.type)
        }
        mArtAndCollectListAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
