/*
 * Shows one recharge or purchase order read from the launch Intent, lets the user pick a payment
 * channel, and starts payment through the Alipay or WeChat SDK. Pressing confirm asks
 * MineViewModel to create an order. The observed result stores the order number and dispatches by
 * the returned pay_channel. An Alipay result comes back from a worker thread via runOnUiThread,
 * while a WeChat result arrives as a WXPayResultEvent over EventBus, which is registered in
 * initView and unregistered in onDestroy. A successful payment on either channel opens
 * MyPayResultActivity with mOrderNo and closes this screen.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PayPageAjaxBean
import com.elvobex.im.data.PayTypeBean
import com.elvobex.im.data.WXPayResultEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.PayTypeAdapter
import com.elvobex.im.utils.PayResult
import com.elvobex.im.viewmodel.MineViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.toast

/**
 * 充值订单详情
 */
class RechargeOrderDetailsActivity : BaseActivity<MineViewModel>() {

    private var mName: String = ""                  //充值/购买 名称
    private var mMoney: String = ""                 //充值/购买 金额
    /**
     * Only benefitActionStart puts this extra; after actionStart it stays 0, and it is only sent
     * to the server when mScene is 9.
     */
    private var mIsDingyue = 0           //是否订阅
    private var mScene = 0              //场景类型
    private var mId = 0              //下单对应的 id
    private val mPayTypeAdapter by lazy { PayTypeAdapter() }
    /**
     * Starts as alipay because initView marks that entry selected; afterwards only taps in the
     * pay-type list change it.
     */
    private var mPayChannel: String = ""             //支付类型 alipay 支付宝  wxpay 微信
    /**
     * Filled from out_trade_no when an order result arrives, before aliPay or wxPay runs, and
     * passed to MyPayResultActivity on success.
     */
    var mOrderNo = ""               //订单号,用于生成订单时 返回的订单号

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        // These literal keys match the companion constants, so extras written by actionStart or
        // benefitActionStart are read here; a missing string becomes empty and a missing int
        // becomes 0.
        mName = intent.getStringExtra("name") ?: ""
        mMoney = intent.getStringExtra("money") ?: ""
        mScene = intent.getIntExtra("scene", 0)
        mId = intent.getIntExtra("id", 0)
        mIsDingyue = intent.getIntExtra("is_dingyue", 0)

        findViewById<TextView>(R.id.tvShopName).text = mName
        findViewById<TextView>(R.id.tvMoney).text = "￥$mMoney"

        findViewById<RecyclerView>(R.id.rvPayType).init(LinearLayoutManager(this), mPayTypeAdapter)
        val list = mutableListOf<PayTypeBean>()
        // The first entry is created selected and its type seeds mPayChannel, keeping the
        // highlighted row and the channel sent to the server in step.
        list.add(PayTypeBean(R.drawable.ic_alipay, "alipay", "支付宝支付", true).also {
            mPayChannel = it.type
        })
        list.add(PayTypeBean(R.drawable.ic_wechat, "wxpay", "微信支付"))
        mPayTypeAdapter.setList(list)

        // Registration lets onWXPayResultEvent receive WeChat results; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        getMViewModel().payPageAjaxBeans.observe(this) {
            parseState(it, {
                mOrderNo = it.out_trade_no
                // Dispatch follows the channel returned by the server, not mPayChannel; any other
                // value does nothing.
                when (it.pay_channel) {
                    "alipay" -> {
                        aliPay(it)
                    }
                    "wxpay" -> {
                        wxPay(it)
                    }
                }
            }, { msg ->
                toast(msg)
            })
        }
    }

    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        mPayTypeAdapter.setOnItemClickListener { _, _, position ->
            val data = mPayTypeAdapter.data
            val item = data[position]
            // Tapping the already selected row returns early with no redraw. Otherwise exactly one
            // item ends up selected, e.g. tapping wxpay clears alipay and sets mPayChannel to
            // wxpay.
            if (item.select) {
                return@setOnItemClickListener
            }
            for (other in data) {
                other.select = false
            }
            item.select = true
            mPayChannel = item.type
            mPayTypeAdapter.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Only scene 9 also sends the amount and mIsDingyue; every other scene sends just id,
            // channel and scene.
            if (mScene == 9) {
                getMViewModel().payPageAjax(mId, mPayChannel, mScene, mMoney, mIsDingyue)
            } else {
                getMViewModel().payPageAjax(mId, mPayChannel, mScene)
            }
        }
    }


    /**
     * 调起微信支付
     */
    fun wxPay(bean: PayPageAjaxBean) {
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        val request = PayReq()
        request.appId = bean.appId
        request.partnerId = bean.partnerId
        request.prepayId = bean.prepayId
        request.packageValue = bean.packageValue
        request.nonceStr = bean.nonceStr
        request.timeStamp = bean.timeStamp
        request.sign = bean.paySign
        api.sendReq(request)
    }

    /**
     * 在子线程调起支付宝支付，结果回到主线程处理
     */
    fun aliPay(payPageAjaxBean: PayPageAjaxBean) {
        // payV2 blocks while the payment runs, so it runs off the main thread, and only the result
        // handling hops back via runOnUiThread, where toasts and finish are allowed.
        Thread {
            val aliPay = PayTask(this)
            val result = aliPay.payV2(payPageAjaxBean.pay_data, true)
            runOnUiThread {
                val result = PayResult(result)
                val resultStatus = result.resultStatus
                // Status 9000 is treated as success and 6001 as cancel; every other status is
                // reported as failure.
                when (resultStatus) {
                    "9000" -> {
                        toast("支付成功")
                        MyPayResultActivity.actionStart(this, mOrderNo)
                        finish()
                    }
                    "6001" -> {
                        toast("支付取消")
                    }
                    else -> {
                        toast("支付失败")
                    }
                }
            }
        }.start()
    }

    /**
     * MAIN mode delivers the event on the UI thread, so toast and finish can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXPayResultEvent(wxPayResultEvent: WXPayResultEvent) {
        // Codes 0, -1 and -2 map to success, failure and cancel; any other code is ignored with no
        // message.
        when (wxPayResultEvent.resultCode) {
            0 -> {
                //恭喜你，支付成功
                toast("支付成功")
                MyPayResultActivity.actionStart(this, mOrderNo)
                finish()
            }
            -1 -> {
                //本次支付失败
                toast("支付失败")
            }
            -2 -> {
                //您已经取消了本次支付
                toast("支付取消")
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_recharge_order_details
    }


    companion object {
        private const val NAME = "name"
        private const val MONEY = "money"
        private const val SCENE = "scene"
        private const val ID = "id"
        private const val IS_DINGYUE = "is_dingyue"
        /**
         * Leaves out the is_dingyue extra, so the activity reads 0 for it.
         */
        fun actionStart(
            context: Context,
            id: Int,
            name: String,
            money: String,
            scene: Int
        ) {
            val intent = Intent(context, RechargeOrderDetailsActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(NAME, name)
                putExtra(MONEY, money)
                putExtra(SCENE, scene)
            }
            context.startActivity(intent)
        }

        fun benefitActionStart(
            context: Context,
            id: Int,
            name: String,
            money: String,
            scene: Int,
            isDingyue: Int
        ) {
            val intent = Intent(context, RechargeOrderDetailsActivity::class.java).apply {
                putExtra(ID, id)
                putExtra(NAME, name)
                putExtra(MONEY, money)
                putExtra(SCENE, scene)
                putExtra(IS_DINGYUE, isDingyue)
            }
            context.startActivity(intent)
        }
    }
}
