/*
 * Bottom dialog for opening or renewing a guard subscription. After setup it requests the option
 * list, and the response gives the balance, current guard state and duration options; the first
 * option is preselected. Picking a row moves the highlight. Pressing buy checks the choice and the
 * cached balance before the purchase request, and a successful purchase closes the dialog. The
 * recharge link opens the recharge screen without closing the dialog.
 */
package com.elvobex.im.live.function

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.Bean
import com.elvobex.im.net.ResultState
import com.elvobex.im.ui.activity.RechargeCenterActivity
import com.elvobex.im.viewmodel.WatchLiveViewModel
import unnamed.init
import unnamed.toast

/**
 * 开通 / 续费守护弹窗
 * 选择守护时长后用墨豆开通，余额不足时去充值
 */
class LiveGuardBuyDialogFragment : AbsDialogFragment() {

    private var mLiveUid = ""
    private var mLiveId = ""
    /**
     * Balance from the last list response. buy compares against it, so it stays 0 until that
     * response arrives and any priced option is refused before then.
     */
    private var mCoin = 0

    private val mAdapter: GuardTypeAdapter by lazy { GuardTypeAdapter() }
    private lateinit var mViewModel: WatchLiveViewModel

    override fun getLayoutId(): Int = R.layout.dialog_live_guard_buy

    override fun getDialogStyle(): Int = R.style.BottomDialog2

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window) {
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            mLiveUid = it.getString("liveUid") ?: ""
            // The list is requested with mLiveUid while the purchase uses mLiveId, so both
            // arguments are needed.
            mLiveId = it.getString("mLiveId") ?: ""
        }
        mViewModel = ViewModelProvider(this)[WatchLiveViewModel::class.java]

        mRootView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        mRootView.findViewById<RecyclerView>(R.id.recyclerView)
            .init(GridLayoutManager(mContext, 3), mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setChecked(position)
        }
        mRootView.findViewById<View>(R.id.tv_recharge).setOnClickListener {
            RechargeCenterActivity.actionStart(requireActivity())
        }
        mRootView.findViewById<View>(R.id.btn_buy).setOnClickListener { buy() }

        mViewModel.watchtypeListData.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    val data = it.data
                    mCoin = data.coin
                    mRootView.findViewById<TextView>(R.id.tv_coin).text = "余额：${data.coin}墨豆"
                    val tvExpire = mRootView.findViewById<TextView>(R.id.tv_expire)
                    if (data.is_watch == 1) {
                        tvExpire.visibility = View.VISIBLE
                        tvExpire.text = "守护到期时间：${data.watch_expire_time}"
                        // Only the button label changes for renewal. The click still goes through
                        // buy.
                        mRootView.findViewById<TextView>(R.id.btn_buy).text = "续费守护"
                    } else {
                        tvExpire.visibility = View.GONE
                    }
                    mAdapter.setList(data.list)
                    // Preselects the first option. On an empty list setChecked returns without
                    // change, and buy then asks the user to pick.
                    mAdapter.setChecked(0)
                }
                is ResultState.Error -> toast(it.errorMsg)
                else -> {}
            }
        }
        mViewModel.openWatchData.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    toast("守护成功")
                    dismissAllowingStateLoss()
                }
                is ResultState.Error -> toast(it.errorMsg)
                else -> {}
            }
        }
        // Requested after both observers are registered, so the response is not missed.
        mViewModel.getWatchList(mLiveUid, "1")
    }

    private fun buy() {
        val bean = mAdapter.getCheckedItem()
        if (bean == null) {
            toast("请选择守护时长")
            return
        }
        // For example, a balance of 100 and an option costing 300 stop here with the recharge
        // prompt and no request.
        if (mCoin < bean.coin) {
            toast("余额不足，请先充值")
            return
        }
        mViewModel.buyWatch(mLiveId, bean.day_time.toString())
    }

    /**
     * 守护时长选项
     */
    private class GuardTypeAdapter : BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_live_guard_buy) {

        /**
         * -1 means no selection, so getCheckedItem returns null until setChecked succeeds.
         */
        private var mCheckedPosition = -1

        fun setChecked(position: Int) {
            // Out-of-range positions leave the previous selection unchanged.
            if (position < 0 || position >= data.size) {
                return
            }
            mCheckedPosition = position
            // Every row is rebound, because the old and new highlighted rows both change.
            notifyDataSetChanged()
        }

        fun getCheckedItem(): Bean? = data.getOrNull(mCheckedPosition)

        override fun convert(holder: BaseViewHolder, item: Bean) {
            holder.setText(R.id.tv_subject, item.subject)
                .setText(R.id.tv_day, "${item.day_time}天")
                .setText(R.id.tv_coin, "${item.coin}墨豆")
            // The row matching the stored position gets a translucent tint; every other row is
            // cleared, since holders are reused.
            val checked = holder.layoutPosition == mCheckedPosition
            holder.itemView.setBackgroundColor(if (checked) Color.parseColor("#33FF7761") else Color.TRANSPARENT)
        }
    }
}
