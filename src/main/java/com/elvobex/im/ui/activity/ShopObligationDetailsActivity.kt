/*
 * Shows a shop order that is awaiting payment. It loads the order by the id passed in the intent,
 * and when the view model publishes the result it fills the views and the item list. It keeps the
 * order number and pay price for the copy and pay buttons. Cancelling asks for confirmation first
 * and closes the screen on a status 200 result. It also closes when a payment success event with
 * resultCode 1 arrives over EventBus.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PaySuccessResultEvent
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopObligationOrderAdapter
import com.elvobex.im.viewmodel.ShopViewModel

import kotlinx.android.synthetic.main.activity_shop_obligation_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.init
import unnamed.toast
import unnamed.showMessageDialog

class ShopObligationDetailsActivity : BaseActivity<ShopViewModel>() {

    private val mShopObligationOrderAdapter by lazy { ShopObligationOrderAdapter() }

    var mOrderId = 0
    /**
     * Empty until the details load, so copying before then copies an empty string.
     */
    var mOrderNo = ""
    /**
     * Empty until the details load; the pay button passes it on unchanged.
     */
    var mPayPrice = ""

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        rvOrder.init(LinearLayoutManager(this), mShopObligationOrderAdapter)
        rvOrder.isNestedScrollingEnabled = false
        // Falls back to 0 when the intent carries no id extra.
        mOrderId = intent.getIntExtra(ID, 0)
        mViewModel.getShopOrderDetails(mOrderId)
        // Paired with the unregister in onDestroy; without it onPaySuccessResultEvent is never
        // called.
        EventBus.getDefault().register(this)
    }

    override fun layoutId() = R.layout.activity_shop_obligation_details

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
        // parseState runs the first block with the loaded order and the second with an error
        // message, which is shown as a toast.
        mViewModel.shopOrderDetailsBeans.observe(this, Observer {
            parseState(it, {
                tvStatus.text = it.leixing.statusstr
                tvRemainTime.text = it.leixing.msg2
                tvContact.text = it.address.real_name + " " + it.address.user_phone
                tvAddress.text = it.address.user_address
                // The default-address tag shows only when is_default is exactly 1.
                tvFlag.visibility = if (it.address.is_default == 1) View.VISIBLE else View.GONE
                mShopObligationOrderAdapter.setList(it.cartInfo)
                tvShopMoney.text = "￥" + it.goods_total_price
                tvVipOnly.text = "￥" + it.vip_total_price
                tvPointsDeduction.text = "￥" + it.integral_deduction
                tvFreight.text = "￥" + it.total_postage
                tvNeedPay.text = "￥" + it.pay_price
                // Kept so the pay button can forward the amount without reading it back from the
                // view.
                mPayPrice = it.pay_price
                tvOrderNo.text = it.order_no
                mOrderNo = it.order_no
                tvOrderTime.text = it.add_time
            }, {
                toast(it)
            })
        })

        mViewModel.cancelOrderBeans.observe(this, Observer {
            parseState(it, {
                // Only 200 and 201 are handled; any other status does nothing.
                when (it.status) {
                    200 -> {
                        toast("取消成功")
                        finish()
                    }
                    201 -> {
                        toast("取消订单失败")
                    }
                    else -> {
                    }
                }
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
        tvOrderCopy.setOnClickListener {
            ClipboardUtils.copyText(mOrderNo)
            toast("已复制到剪贴板")
        }
        tvCancelOrder.setOnClickListener {
            // The cancel request is sent only from the confirm button's action.
            showMessageDialog(message = "是否取消订单?", negativeButtonText = "取消", positiveAction = {
                mViewModel.cancelShopOrder(mOrderId)
            })
        }
        tvPromptPay.setOnClickListener {
            // Uses mOrderId and mPayPrice as set by initView and the details observer.
            RechargeOrderDetailsActivity.actionStart(this, mOrderId, "商品订单", mPayPrice, 10)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessResultEvent(event: PaySuccessResultEvent) {
        // Any other resultCode leaves the screen open.
        if (event.resultCode == 1) {
            finish()
        }
    }

    companion object {
        private const val ID = "id"

        /**
         * Stores the id under the same key that initView reads back.
         */
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, ShopObligationDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
