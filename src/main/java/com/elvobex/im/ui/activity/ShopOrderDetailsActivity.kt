/*
 * Shows one shop order's details: the launcher passes a type and an order id, initView sets up the
 * product list and the comment section from the type and requests the order, and createObserver
 * fills the address, goods, price and order fields when the result arrives. The screen stays
 * subscribed to EventBus from initView until onDestroy, so a ShopCommentSuccessEvent with result
 * code 1 closes it.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopCommentSuccessEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopWaitReceivingAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_order_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.toast

class ShopOrderDetailsActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val TYPE = "type"
        private const val ORDER_ID = "order_id"

        /**
         * Both extras are ints, and initView reads them with a default of 0, so a missing extra
         * gives type 0 and order id 0.
         */
        fun actionStart(context: Context, type: Int, orderId: Int) {
            val intent = Intent(context, ShopOrderDetailsActivity::class.java)
            intent.run {
                putExtra(TYPE, type)
                putExtra(ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }
    }

    private var mType = 0
    private var mOrderId = 0

    private val mShopWaitReceivingAdapter by lazy {
        ShopWaitReceivingAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        // This is paired with the unregister in onDestroy; without it, onShopCommentSuccessEvent
        // is never delivered to this screen.
        EventBus.getDefault().register(this)
        rvOrder.init(
            LinearLayoutManager(this),
            mShopWaitReceivingAdapter
        )
        // Turning nested scrolling off keeps the list out of nested scrolling with any enclosing
        // scrolling parent.
        rvOrder.isNestedScrollingEnabled = false
        mType = intent.getIntExtra(TYPE, 0)
        mOrderId = intent.getIntExtra(ORDER_ID, 0)
        // Type 1 shows the comment section and uses the first pay label text; any other value,
        // including the default 0, hides the section and uses the second label text.
        if (mType == 1) {
            clComment.visibility = View.VISIBLE
            tvNeedPay1.text = "实付款"
        } else {
            clComment.visibility = View.GONE
            tvNeedPay1.text = "需付款"
        }
        // This call must come after the extras are read, because the request uses mOrderId.
        mViewModel.getShopOrderDetails(mOrderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopOrderDetailsBeans.observe(this, Observer {
            // On success the order data fills the views; on failure the error message is shown as
            // a toast.
            parseState(it, { data ->
                tvStatus.text = data.leixing.statusstr
                tvRemainTime.text = data.leixing.msg2
                tvContact.text = data.address.real_name + " " + data.address.user_phone
                tvAddress.text = data.address.user_address
                // The default badge shows only when the address's is_default equals 1; any other
                // value hides it.
                tvFlag.visibility = if (data.address.is_default == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // setList replaces the adapter's items with the order's cart entries rather than
                // appending to them.
                mShopWaitReceivingAdapter.setList(data.cartInfo)
                tvShopMoney.text = "￥${data.goods_total_price}"
                tvVipOnly.text = "￥${data.vip_total_price}"
                tvPointsDeduction.text = "￥${data.integral_deduction}"
                tvFreight.text = "￥${data.total_postage}"
                tvNeedPay.text = "￥${data.pay_price}"
                tvOrderNo.text = data.order_no
                tvOrderTime.text = data.add_time
            }, {
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvComment.setOnClickListener {
            ShopIssueCommentActivity.actionStart(this, mOrderId)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopCommentSuccessEvent(shopCommentSuccessEvent: ShopCommentSuccessEvent) {
        // Only result code 1 closes the screen; any other code leaves it open.
        if (shopCommentSuccessEvent.resultCode == 1) {
            finish()
        }
    }

    override fun layoutId(): Int = R.layout.activity_shop_order_details
}
