/*
 * Shows a paged team list for one type. initView wires the RecyclerView, pull-to-refresh and
 * load-more, then asks MineViewModel.getMyTeam for page 1. Refresh and load-more both call
 * getMyTeam with mPage, and the myTeamBeans observer passes mPage back with each result, so mPage
 * must match the request in flight. On failure the observer stops the refresh spinner, steps mPage
 * back if it was past page 1, and shows the message.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MySubordinatesAdapter
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class MySubordinatesFragment : BaseFragment<MineViewModel>() {

    private var mType = -1
    internal var mPage = 1

    internal val mMySubordinatesAdapter by lazy { MySubordinatesAdapter() }

    companion object {
        private const val TYPE = "type"

        /**
         * Stores position + 1 under TYPE, so tab position 0 becomes type 1; initView reads it back
         * into mType.
         */
        fun newInstance(position: Int): MySubordinatesFragment {
            val fragment = MySubordinatesFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, position + 1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId() = R.layout.fragment_subordinates

    override fun lazyLoadData() {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Throws when arguments is null, for example when the fragment was created without
        // newInstance.
        mType = arguments?.getInt(TYPE)!!
        initRecycler()
        mPage=1
        mViewModel.getMyTeam(mPage, mType)
    }

    override fun createObserver() {
        mViewModel.myTeamBeans.observe(this, Observer {
            parseState(it, {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isRefreshing = false
                loadDataResult(
                    it.data,
                    mMySubordinatesAdapter,
                    mPage,
                    it.per_page
                )
            }, {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isRefreshing = false
                // A failed page 1 leaves mPage at 1. A failed later page is rolled back: a failed
                // page 3 returns mPage to 2, so the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--
                    mMySubordinatesAdapter.loadMoreModule.loadMoreFail()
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

    private fun initRecycler() {
        init(view?.findViewById<RecyclerView>(R.id.SRSubordinates)!!, LinearLayoutManager(mActivity), mMySubordinatesAdapter)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
            .setOnRefreshListener {
                mPage = 1
                mViewModel.getMyTeam(mPage, mType)
            }
        mMySubordinatesAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getMyTeam(mPage, mType)
        }
        //设置自动加载更多为true
        mMySubordinatesAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
