/*
 * Shows a paged list of art appreciation entries for one category passed in the launching Intent,
 * and opens a detail screen when an entry is tapped. actionStart packs the category into the
 * Intent, and initView unpacks it and asks for page 1. Refresh and load-more requests send mPage
 * with the category's id and type to the view model. createObserver passes each result and mPage
 * to loadDataResult, so mPage must already hold the requested page when the response arrives.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.data.ArtAppreciateListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ArtAppreciateListAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_art_appreciate.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

@Suppress("EXPERIMENTAL_API_USAGE")
class ArtAppreciateActivity : BaseActivity<EducationViewModel>() {

    /**
     * Set once in initView from the Intent extra; every later page request reads its id and type.
     */
    private lateinit var appreciateItem: AppreciateListBean.Data
    var mPage = 1 // 第几页
    val mArtAppreciateAdapter: ArtAppreciateListAdapter by lazy { ArtAppreciateListAdapter() }

    companion object {
        private const val APPRECIATE_ITEM = "appreciate_item"

        fun actionStart(context: Context, appreciateListBean: AppreciateListBean.Data) {
            val intent = Intent(context, ArtAppreciateActivity::class.java)
            // This literal key must match APPRECIATE_ITEM, which initView reads back.
            intent.putExtra("appreciate_item", appreciateListBean)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_art_appreciate
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the activity was started without this extra, and the cast requires the
        // stored object to be AppreciateListBean.Data.
        appreciateItem =
            intent.getParcelableExtra<Parcelable>(APPRECIATE_ITEM)!! as AppreciateListBean.Data
        setTitle(appreciateItem.name)
        initRecycler()
        // Resets paging before the first request, so the observer treats the first response as
        // page 1.
        mPage = 1
        mViewModel.getArtAppreciate(mPage, appreciateItem.id, appreciateItem.type)
    }

    override fun initListener() {
        super.initListener()
        mArtAppreciateAdapter.setNbOnItemClickListener { adapter, view, position ->
            val dataBean =
                mArtAppreciateAdapter.getItem(position) as ArtAppreciateListBean.Data
            AppreciateDetailsActivity.actionStart(this, dataBean.id)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.artAppreciateListBeans.observe(this, {
            parseState(it, { yourData ->
                swipeLayout.isRefreshing = false
                loadDataResult(yourData.data, mArtAppreciateAdapter, mPage, yourData.per_page)
            }, { errorMessage ->
                swipeLayout.isRefreshing = false
                // Only a failed load-more rolls back, for example a failed page 3 returns mPage to
                // 2 so the next scroll asks for page 3 again. A failed page 1 only stops the
                // refresh spinner and shows the message.
                if (mPage != 1) {
                    mPage--
                    mArtAppreciateAdapter.loadMoreModule.loadMoreFail()
                }
                toast(errorMessage)
            })
        })
    }

    private fun initRecycler() {
        rvArtAppreciate.init(
            LinearLayoutManager(this),
            mArtAppreciateAdapter
        )
        // 下拉刷新
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getArtAppreciate(mPage, appreciateItem.id, appreciateItem.type)
        }
        mArtAppreciateAdapter.run {
            // 上拉加载更多
            loadMoreModule.setOnLoadMoreListener {
                // Increments before requesting, so mPage already names the page the observer will
                // receive.
                mPage++
                mViewModel.getArtAppreciate(mPage, appreciateItem.id, appreciateItem.type)
            }
            // Load-more fires by itself when the list scrolls to its end, without a tap on the
            // footer.
            loadMoreModule.isAutoLoadMore = true
        }
    }

}
