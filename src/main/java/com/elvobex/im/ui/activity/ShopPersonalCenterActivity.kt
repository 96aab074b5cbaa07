/*
 * Shows the shop user's personal center: nickname, avatar, the zuji and collect counts, and a
 * badge for each order status, plus links to the address, order, favorites and record screens.
 * Each resume asks ShopViewModel for fresh counts. createObserver then renders the LiveData result
 * through parseState, which runs the first lambda with the data or the second with an error
 * message. initListener only wires navigation and reads no state.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.ShopViewModel
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.toast

/**
 * Assumes BaseActivity supplies mViewModel and calls layoutId, initView, createObserver and
 * initListener itself.
 */
class ShopPersonalCenterActivity : BaseActivity<ShopViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ShopPersonalCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Requesting here rather than in initView re-fetches every time the screen comes back into
     * view, so badges change after the user acts on orders in ShopOrderListActivity.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getShopDataCount()
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_personal_center
    }

    override fun initView(savedInstanceState: Bundle?) {


    }

    /**
     * The message argument is ignored; showLoadingDialog is called without it.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // Observing with this activity as owner delivers values only while it is active, and each
        // fetch started in onResume triggers a full re-render here.
        mViewModel.shopDataCountBeans.observe(this, {
            parseState(
                it,
                { data ->
                    findViewById<TextView>(R.id.tvRecord).text = data.zuji_count.toString()
                    findViewById<TextView>(R.id.tvCollect).text = data.collect_count.toString()
                    // Binding Glide to the activity ties the load to its lifecycle; the default
                    // avatar shows until the image arrives or if loading fails.
                    Glide.with(this)
                        .load(data.user_info.avatar)
                        .placeholder(R.drawable.ic_default_avatar)
                        .into(findViewById<RadiusImageView>(R.id.ivHead))
                    findViewById<TextView>(R.id.tvName).text = data.user_info.user_nickname
                    // tongji holds the order counts per status; a zero hides the badge
                    if (data.tongji[0].toInt() == 0) {
                        // GONE rather than INVISIBLE removes the badge from the layout, so it
                        // takes no space.
                        findViewById<TextView>(R.id.tvObligationNum).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvObligationNum).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvObligationNum).text =
                            data.tongji[0].toInt().toString()
                    }
                    if (data.tongji[1].toInt() == 0) {
                        findViewById<TextView>(R.id.tvWaitReceivingNum).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvWaitReceivingNum).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvWaitReceivingNum).text =
                            data.tongji[1].toInt().toString()
                    }
                    if (data.tongji[2].toInt() == 0) {
                        findViewById<TextView>(R.id.tvCommentNum).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvCommentNum).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvCommentNum).text =
                            data.tongji[2].toInt().toString()
                    }
                    if (data.tongji[3].toInt() == 0) {
                        findViewById<TextView>(R.id.tvAfterSaleNum).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvAfterSaleNum).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAfterSaleNum).text =
                            data.tongji[3].toInt().toString()
                    }
                },
                { message ->
                    toast(message)
                }
            )
        })

    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvReceiverAddress).setOnClickListener {
            ReceiverAddressActivity.actionStart(this, 1)
        }
        // 0 opens every order; 1 to 4 open the same statuses whose counts come from tongji[0] to
        // tongji[3] above.
        findViewById<TextView>(R.id.tvOrderAll).setOnClickListener {
            ShopOrderListActivity.actionStart(this, 0)
        }
        // Each status row is clickable as a whole, not just its badge.
        findViewById<ConstraintLayout>(R.id.llObligation).setOnClickListener {
            ShopOrderListActivity.actionStart(this, 1)
        }
        findViewById<ConstraintLayout>(R.id.llWaitReceiving).setOnClickListener {
            ShopOrderListActivity.actionStart(this, 2)
        }
        findViewById<ConstraintLayout>(R.id.llComment).setOnClickListener {
            ShopOrderListActivity.actionStart(this, 3)
        }
        findViewById<ConstraintLayout>(R.id.llAfterSale).setOnClickListener {
            ShopOrderListActivity.actionStart(this, 4)
        }
        findViewById<LinearLayout>(R.id.llCollect).setOnClickListener {
            ShopCollectActivity.actionStart(this)
        }
        findViewById<LinearLayout>(R.id.llRecord).setOnClickListener {
            ShopRecordActivity.actionStart(this)
        }
    }
}
