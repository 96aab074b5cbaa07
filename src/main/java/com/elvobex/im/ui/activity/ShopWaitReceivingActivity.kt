/*
 * Shows a single shop order that is waiting to be received, along with its address, items, price
 * breakdown and logistics timeline. The order id arrives as an intent extra and is sent to
 * ShopViewModel, and the details observer fills the views and both list adapters from the result.
 * The order number and courier number are cached in fields so the copy buttons can use them.
 * Confirming receipt goes through a dialog, then a view-model call, and on success opens the
 * result screen. The activity is registered on EventBus from initView until onDestroy, so an
 * after-sale event can close it.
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
import com.elvobex.im.data.ApplyAfterSaleEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.LogisticsProcessAdapter
import com.elvobex.im.ui.adapter.ShopWaitReceivingAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_wait_receiving.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.showMessageDialog
import unnamed.toast

class ShopWaitReceivingActivity : BaseActivity<ShopViewModel>() {

    private val mShopWaitReceivingAdapter : ShopWaitReceivingAdapter by lazy {
        ShopWaitReceivingAdapter()
    }

    private val mLogisticsProcessAdapter : LogisticsProcessAdapter by lazy {
        LogisticsProcessAdapter()
    }

    /**
     * Read from the intent in initView and defaults to 0 when the extra is absent; it is reused
     * for confirming receipt, the after-sale screen and the result screen.
     */
    var mOrderId = 0
    /**
     * Both strings stay empty until the details observer fills them, so tapping a copy button
     * before then copies empty text.
     */
    var mOrderNo :String=""
    var mCourierNum = ""

    override fun layoutId(): Int {
        return R.layout.activity_shop_wait_receiving
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        rvOrder.init(LinearLayoutManager(this),mShopWaitReceivingAdapter)
        // Stops the order list from taking nested scroll gestures itself; the logistics list below
        // is set up the same way.
        rvOrder.isNestedScrollingEnabled=false

        rvLogisticsProcess.init(LinearLayoutManager(this),mLogisticsProcessAdapter)
        rvLogisticsProcess.isNestedScrollingEnabled=false

        // The id must be read before the details request below, because the request is built from
        // it.
        mOrderId=intent.getIntExtra(ID,0)
        mViewModel.getShopOrderDetails(mOrderId)
        // Pairs with the unregister in onDestroy; without it, onApplyAfterSaleEvent is never
        // delivered.
        EventBus.getDefault().register(this)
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
            // parseState takes a success block with the parsed details and a second block whose
            // value is shown as a toast.
            parseState(it,{
                tvStatus.text=it.leixing.statusstr
                tvRemainTime.text=it.leixing.msg2
                tvContact.text="${it.address.real_name} ${it.address.user_phone}"
                tvAddress.text=it.address.user_address
                tvFlag.visibility=if(it.address.is_default==1) View.VISIBLE else View.GONE

                mShopWaitReceivingAdapter.setList(it.cartInfo)

                tvShopMoney.text="￥${it.goods_total_price}"
                tvVipOnly.text="￥${it.vip_total_price}"
                tvPointsDeduction.text="￥${it.integral_deduction}"
                tvFreight.text="￥${it.total_postage}"
                tvNeedPay.text="￥${it.pay_price}"
                tvOrderNo.text=it.order_no
                // Cached here because the copy listener reads the field rather than the TextView.
                mOrderNo=it.order_no
                tvOrderTime.text=it.add_time
                tvDistributionMode.text=it.delivery_name
                tvCourierNum.text=it.delivery_id
                mCourierNum=it.delivery_id
                mLogisticsProcessAdapter.setList(it.kddata)
            },{
                toast(it)
            })
        })

        mViewModel.takeShopOrderResult.observe(this, Observer {
            parseState(it,{
                toast("确认收货成功")
                // The same order id is forwarded, and finish removes this screen so Back does not
                // return to an order that is already received.
                ConfirmReceiptResultActivity.actionStart(this,mOrderId)
                finish()
            },{
                toast(it)
            })
        })
     }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener { onBackPressed() }
        tvSaleReturn.setOnClickListener {
            // The outcome of the after-sale flow comes back through ApplyAfterSaleEvent, not as an
            // activity result.
            ShopApplyAfterSaleActivity.actionStart(this,mOrderId)
        }
        tvOrderCopy.setOnClickListener {
            ClipboardUtils.copyText(mOrderNo)
            toast("已复制到剪贴板")
        }
        tvCourierCopy.setOnClickListener {
            ClipboardUtils.copyText(mCourierNum)
            toast("已复制到剪贴板")
        }
        tvConfirmReceipt.setOnClickListener {
            // takeShopOrder runs only from the positive button, and cancelling sends no request.
            showMessageDialog(message = "是否确认收货？", negativeButtonText = "取消", positiveAction = {
                mViewModel.takeShopOrder(mOrderId)
            })
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    fun onApplyAfterSaleEvent(event: ApplyAfterSaleEvent){
        // Only resultCode 1 closes the screen; for example, a code of 0 leaves it open.
        if(event.resultCode==1){
            finish()
        }
    }

    companion object{

        /**
         * The same key is used to write the extra in actionStart and to read it in initView.
         */
        private const val ID = "id"

        fun actionStart(context: Context,orderId:Int){
            val intent= Intent(context,ShopWaitReceivingActivity::class.java)
            intent.putExtra(ID,orderId)
            context.startActivity(intent)
        }
    }



}
