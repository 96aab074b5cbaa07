/*
 * Searches by typed text and shows the results in a paged list, opening a profile or a live player
 * when an item is tapped. The search button, pull-to-refresh and load-more all call getHomeSearch
 * with mPage and mContent. Results arrive through homeSearchResult, which createObserver watches.
 * mPage is shared state: set to 1 for a new search or a refresh, and raised before each load-more.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.adapter.HomeSearchResultRvAdapter
import com.elvobex.im.viewmodel.LiveViewModel
import com.xuexiang.xui.utils.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_search_user.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class SearchUserFragment : BaseFragment<LiveViewModel>() {

    internal val mAdapter: HomeSearchResultRvAdapter by lazy { HomeSearchResultRvAdapter() }

    internal var mPage = 1

    /**
     * The last submitted trimmed query. Refresh and load-more reuse it rather than reading
     * etSearch again, so typed text that has not been submitted has no effect.
     */
    private var mContent = ""

    companion object {
        fun newInstance(): SearchUserFragment {
            return SearchUserFragment()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_user
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        KeyboardUtils.hideSoftInput(etSearch)
        initRecycler()
        swipeLayout.isRefreshing = false
    }

    override fun createObserver() {
        mViewModel.homeSearchResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                swipeLayout.isRefreshing = false
                it.data.loadDataResult(mAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed load-more rolls back. If page 3 fails, mPage returns to 2, so the
                // next scroll asks for page 3 again. A failed first page keeps mPage at 1.
                if (mPage != 1) {
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                }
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

    /**
     * No request is made when the fragment is shown; the list stays empty until the user searches
     * or pulls to refresh.
     */
    override fun lazyLoadData() {}

    override fun initListener() {
        super.initListener()
        tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(etSearch)
            mContent = etSearch.text.toString().trim()
            // Input made only of spaces counts as empty because it was trimmed; it shows a prompt
            // and sends no request.
            if (mContent.isEmpty()){
                toast("请输入搜索内容")
            }else{
                mPage = 1
                // Set by hand because this request comes from the button, not from a swipe; both
                // result branches clear it.
                swipeLayout.isRefreshing = true
                mViewModel.getHomeSearch(mPage, mContent)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // Status 0 or 1 opens the profile by the item's id. Any other status opens the live
            // player with the user's live_id as a string.
            if (item.daren_user.online_status == 0 || item.daren_user.online_status == 1) {
                PersonalDetailsActivity.actionStart(mActivity, item.id)
            } else {
                LivePlayerClientActivity.startActivity(
                    mActivity,
                    item.daren_user.live_id.toString(),
                    item.daren_user.type
                )
            }
        }
    }

    private fun initRecycler() {
        rvUser.init(LinearLayoutManager(mActivity), mAdapter)

        swipeLayout.run {
            setOnRefreshListener {
                mPage = 1
                mViewModel.getHomeSearch(mPage, mContent)
            }
        }

        mAdapter.loadMoreModule.run {
            setOnLoadMoreListener {
                mPage++
                mViewModel.getHomeSearch(mPage, mContent)
            }
            isAutoLoadMore = true
        }
    }


}
