/*
 * Bottom dialog, 400 dp tall, listing the guards of one streamer page by page. It reads the id,
 * count and guard flag from its arguments and loads page 1. Scrolling to the end loads the next
 * page. The buy button appears only when hosted by the viewer's player activity, where it closes
 * this dialog and asks the activity to open the purchase dialog.
 */
package com.elvobex.im.live.function

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.elvobex.im.R
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.live.adapter.LiveGuardRvAdapter
import com.elvobex.im.net.ResultState
import com.elvobex.im.viewmodel.WatchLiveViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

/**
 * 主播的守护列表弹窗
 * 观众可以从这里开通 / 续费守护，主播端只看列表
 */
class LiveMyGuardDialogFragment : AbsDialogFragment() {

    private var mLiveUid = ""
    private var mGuardNum = 0
    private var mIsGuard = ""
    private var mPage = 1

    private val mAdapter: LiveGuardRvAdapter by lazy { LiveGuardRvAdapter() }
    private lateinit var mViewModel: WatchLiveViewModel

    override fun getLayoutId(): Int = R.layout.dialog_live_guard

    override fun getDialogStyle(): Int = R.style.BottomDialog2

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window) {
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ConvertUtils.dp2px(400f)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            mLiveUid = it.getString("liveUid") ?: ""
            // Missing arguments fall back to 0 and empty strings, so the title then shows "(0)"
            // and the button reads as opening a new guard.
            mGuardNum = it.getInt("guardNum")
            mIsGuard = it.getString("isGuard") ?: ""
        }
        mViewModel = ViewModelProvider(this)[WatchLiveViewModel::class.java]

        mRootView.findViewById<TextView>(R.id.tv_title).text = "守护 ($mGuardNum)"
        mRootView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

        val btnBuy = mRootView.findViewById<TextView>(R.id.btn_buy)
        val hostActivity = activity
        // The host activity type decides the role: any other host hides the button.
        if (hostActivity is LivePlayerClientActivity) {
            btnBuy.visibility = View.VISIBLE
            // Only the exact string "1" counts as an existing guard.
            btnBuy.text = if (mIsGuard == "1") "续费守护" else "开通守护"
            btnBuy.setOnClickListener {
                dismiss()
                hostActivity.openBuyGuardWindow()
            }
        } else {
            // 主播自己不能守护自己
            btnBuy.visibility = View.GONE
        }

        mRootView.findViewById<RecyclerView>(R.id.recyclerView)
            .init(LinearLayoutManager(mContext), mAdapter)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request. On error it is stepped back, so the next
            // load-more asks for the same page again.
            mPage++
            mViewModel.getWatchLiveList(mLiveUid, mPage.toString())
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true

        mViewModel.watchListData.observe(this) {
            when (it) {
                is ResultState.Success -> loadDataResult(it.data.data, mAdapter, mPage, it.data.per_page)
                is ResultState.Error -> {
                    // A first-page failure only shows the message, because no load-more is
                    // pending.
                    if (mPage > 1) {
                        mPage--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    toast(it.errorMsg)
                }
                else -> {}
            }
        }
        mViewModel.getWatchLiveList(mLiveUid, mPage.toString())
    }
}
