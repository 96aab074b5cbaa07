/*
 * Shows a recharge screen listing coin packages from MineViewModel alongside the user's current
 * coin balance. initView prepares the list and requests the packages once, while onResume
 * refetches the balance each time the screen returns to the foreground. createObserver sends
 * successful results to the adapter and the balance text and shows failures as a toast. Tapping an
 * item's price view opens the order details screen for that package.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.RechargeDataBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.RechargeListAdapter
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_recharge_center.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.toast

/**
 * @Description: 充值中心
 */
class RechargeCenterActivity : BaseActivity<MineViewModel>() {

    /**
     * Created lazily, so the observer, the list setup and the click listener all share one adapter
     * instance.
     */
    private val rechargeListAdapter: RechargeListAdapter by lazy { RechargeListAdapter() }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_recharge_center

    override fun createObserver() {
        with(mViewModel) {
            rechargeDataBeans.observe(this@RechargeCenterActivity) { resultState ->
                parseState(resultState, {
                    // Replaces the whole list with the returned packages rather than appending to
                    // it.
                    rechargeListAdapter.setList(it.coin_list)
                }, {
                    toast(it)
                })
            }

            myPropertyBeans.observe(this@RechargeCenterActivity) { resultState ->
                parseState(resultState, {
                    tvCoin.text = it.user.coin.toString()
                }, {
                    toast(it)
                })
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("充值中心")
        rlRechargeList.init(LinearLayoutManager(this), rechargeListAdapter)

        rlRechargeList.isNestedScrollingEnabled = false

        // Packages are requested only when the view is created, unlike the balance, which is
        // refetched on every resume.
        mViewModel.getRechargeData()
    }

    override fun initListener() {
        super.initListener()

        tvRechargeRecord.setOnClickListener {
            RechargeRecordActivity.actionStart(this)
        }

        rechargeListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as RechargeDataBean.Coin
            when (view.id) {
                R.id.tvRMB -> {
                    // Passes the package id, a fixed label, the price as text, and the constant 1.
                    RechargeOrderDetailsActivity.actionStart(
                        this,
                        item.id,
                        "墨豆",
                        item.rmb.toString(),
                        1
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This also runs on the first resume, so the balance is fetched once at startup and again
        // after returning from other screens.
        mViewModel.getProperty()
    }

    companion object {

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RechargeCenterActivity::class.java))
        }
    }

}
