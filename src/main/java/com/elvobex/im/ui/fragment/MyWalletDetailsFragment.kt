/*
 * Lists wallet detail records for one type and an optional date, loading them page by page through
 * MineViewModel.getWalletDetails. initView sets up the list, pull-to-refresh and automatic
 * load-more, then requests page 1 with an empty date. Every later request passes the same mType
 * and the current mDate. On success the walletDetailsBeans observer hands mPage and per_page to
 * loadDataResult. On failure it stops the spinner, undoes a load-more page step and shows the
 * message. A WalletDateEvent replaces mDate and reloads from page 1.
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
import com.elvobex.im.data.WalletDateEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyWalletDetailsAdapter
import com.elvobex.im.viewmodel.MineViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class MyWalletDetailsFragment : BaseFragment<MineViewModel>() {

    private var mType: Int = 0

    companion object {

        private const val TYPE = "type"

        fun newInstance(type: Int): MyWalletDetailsFragment {
            val fragment = MyWalletDetailsFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal val mMyWalletDetailsAdapter by lazy { MyWalletDetailsAdapter() }
    internal var mPage = 1

    /**
     * Stays empty until a WalletDateEvent arrives, and is passed unchanged to every
     * getWalletDetails call.
     */
    private var mDate = ""

    override fun layoutId(): Int {
        return R.layout.fragment_my_wallet_details
    }

    override fun lazyLoadData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Uses 0 when arguments is null; getInt also returns 0 when the key is absent, so either
        // case gives type 0.
        mType = arguments?.getInt(TYPE) ?: 0
        initRecycler()
        mPage=1
        mViewModel.getWalletDetails(mPage, mType,mDate)
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only between onStart and onStop, so date events posted while
        // it is stopped are not received and mDate keeps its old value.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        mViewModel.walletDetailsBeans.observe(this, Observer {
            parseState(it, {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
                loadDataResult(
                    it.data,
                    mMyWalletDetailsAdapter,
                    mPage,
                    it.per_page
                )
            }, {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
                // A failed first page leaves mPage at 1. A failed later page, say page 4, resets
                // mPage to 3 so the retry requests page 4 again.
                if (mPage != 1) {
                    mPage--
                    mMyWalletDetailsAdapter.loadMoreModule.loadMoreFail()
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
        init(view?.findViewById<RecyclerView>(R.id.rvMyWalletDetails)!!, LinearLayoutManager(mActivity), mMyWalletDetailsAdapter)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!
            .setOnRefreshListener {
                mPage = 1
                mViewModel.getWalletDetails(mPage, mType,mDate)
            }
        mMyWalletDetailsAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getWalletDetails(mPage, mType,mDate)
        }
        //设置自动加载更多为true
        mMyWalletDetailsAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Runs on the main thread. A new date resets paging to page 1, because pages loaded earlier
     * belong to the old date filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftMessageEvent(walletDateEvent: WalletDateEvent) {
        mDate=walletDateEvent.date
        mPage = 1
        mViewModel.getWalletDetails(mPage, mType,mDate)
    }
}
