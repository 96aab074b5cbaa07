/*
 * Shows the result of a payment for the order number that actionStart passes in. onCreate requests
 * the order details, and the observer fills in the amount, channel and time. Both the back icon
 * and the confirm button post PaySuccessResultEvent(1) on the default EventBus before leaving, so
 * subscribers are told either way.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PaySuccessResultEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MineViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.toast

/**
 *@说明 支付结果页
 */
class MyPayResultActivity : BaseActivity<MineViewModel>() {

    companion object {
        private const val ORDERNO = "orderNo"
        fun actionStart(context: Context, orderNo: String) {
            Intent(context, MyPayResultActivity::class.java).run {
                putExtra(ORDERNO, orderNo)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, an empty string is still sent as the order number rather than
        // skipping the request.
        getMViewModel().getPayOrderInfo(intent.getStringExtra(ORDERNO) ?: "")
    }

    override fun layoutId(): Int = R.layout.activity_my_pay_result

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent so the page's own header shows beneath it.
        BarUtils.transparentStatusBar(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        getMViewModel().payOrderInfoBeans.observe(this, Observer {
            // The values are shown exactly as the server returns them, with no formatting; on
            // failure the text views keep their layout defaults.
            parseState(it, { result ->

                findViewById<TextView>(R.id.tvMoney).text = result.amount
                findViewById<TextView>(R.id.tvPayType).text = result.pay_channel
                findViewById<TextView>(R.id.tvTime).text = result.create_time
            }, { err ->
                toast(err)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // This is posted before onBackPressed so the event goes out while this page is still
            // in front.
            EventBus.getDefault().post(PaySuccessResultEvent(1))
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            EventBus.getDefault().post(PaySuccessResultEvent(1))
            onBackPressed()
        }
    }


}
