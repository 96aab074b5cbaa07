/*
 * Shows a paged contribution ranking for the live session liveid, requested through
 * ContributeRankViewModel.getRank with the fixed second argument "1". The first request,
 * pull-to-refresh and load-more all call getRank. Every reply returns through contributeData to
 * the single observer set in createObserver. mPage is shared by these paths and must still hold
 * the requested page when its reply is handled.
 */
package com.elvobex.im.live.function

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.bean.PayoutRankingResponse
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.ContritubeFragmentAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.ContributeRankViewModel
import kotlinx.android.synthetic.main.fragment_contritube.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

//贡献日榜
class ContributeDayFragment(var liveid: String) : BaseFragment<ContributeRankViewModel>() {
    private var mPage = 1
    private val mAdapter: ContritubeFragmentAdapter by lazy { ContritubeFragmentAdapter(0) }
    override fun layoutId(): Int = R.layout.fragment_contritube

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mViewModel.getRank(liveid, "1", mPage.toString())


        //初始化recyclerView
        initRecycler()
    }

    private fun initRecycler() {
        rv_list.init(LinearLayoutManager(activity), mAdapter)
        srl_layout.setOnRefreshListener {
            // Refresh restarts at page 1, so the following load-more asks for page 2.
            mPage = 1
            mViewModel.getRank(liveid, "1", mPage.toString())
        }
        mAdapter.run {
            loadMoreModule.setOnLoadMoreListener {
                // Advanced before the request, so the observer reads the page being loaded.
                mPage++
                mViewModel.getRank(liveid, "1", mPage.toString())

            }

            loadMoreModule.isAutoLoadMore = true

            // Opens the tapped contributor's personal details by send_uid; rows must be
            // PayoutRankingResponse.DataX or the cast fails.
            setNbOnItemClickListener { adapter, view, position ->
                //跳转详情
                val c = adapter.data[position] as PayoutRankingResponse.DataX
                CacheUtils.getUserInfo()
                PersonalDetailsActivity.actionStart(activity as Context, c.send_uid)
            }
        }
    }

    override fun createObserver() {
        mViewModel.contributeData.observe(this, Observer { resultState ->
            parseState(resultState, { payoutRankingResponse ->
                //请求成功
                srl_layout.isRefreshing = false
                // Receives the rows together with mPage and per_page, so mPage must match the
                // request that produced them.
                loadDataResult(
                    payoutRankingResponse.data,
                    mAdapter,
                    mPage,
                    payoutRankingResponse.per_page
                )


            }, { msg ->
                //失败
                srl_layout.isRefreshing = false
                // A failed load-more rolls the page back: if page 3 fails, mPage returns to 2 and
                // the next load-more asks for 3 again. A failed first page only shows the message.
                if (mPage != 1) {
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                msg.toast()

            })
        })
    }

    override fun lazyLoadData() {

    }


    override fun showLoading(message: String) {
        // Loading is shown as a dialog through the shared helpers.
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
