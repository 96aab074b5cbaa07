/*
 * Shows an order-confirmation screen for a set of cart items and turns it into a shop order.
 * initView reads the cart ids and type from the launching intent and asks ShopViewModel for an
 * order preview. The preview observer fills in the address card, item list and price lines, and
 * stores the address id, order key and payable total in fields. The confirm button sends that key
 * and address id to shopOrderCreate. On success it opens the order details screen and closes this
 * one. Choosing another address fetches the preview again, and a PaySuccessResultEvent with result
 * code 1 also closes the screen.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PaySuccessResultEvent
import com.elvobex.im.data.ShopAddressListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.RequestOrderAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.toast

class RequestShopOrderActivity : BaseActivity<ShopViewModel>() {

    /**
     * Zero means no address is chosen, and the confirm button refuses to submit while it stays
     * zero. It is set from the first address in a preview or from the address screen's result.
     */
    var mAddressId = 0
    val mRequestOrderAdapter by lazy { RequestOrderAdapter() }
    private var mCartIds: Array<String>? = null
    private var mType: Int = 0
    /**
     * Key from the latest preview, passed unchanged to shopOrderCreate. It stays empty until the
     * first preview arrives.
     */
    var mOrderKey = ""
    /**
     * totalEndPrice from the latest preview, forwarded as the amount to the order details screen.
     */
    var mTotalPrice = ""

    override fun layoutId(): Int {
        return R.layout.activity_request_shop_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("确认订单")

        findViewById<RecyclerView>(R.id.rvOrder).init(
            LinearLayoutManager(this),
            mRequestOrderAdapter
        )
        findViewById<RecyclerView>(R.id.rvOrder).isNestedScrollingEnabled = false

        mCartIds = intent.getStringArrayExtra(CART_ID)
        mType = intent.getIntExtra(TYPE, 0)
        // The !! throws if the intent lacks the cart id extra; actionStart always supplies it. The
        // type falls back to 0 when absent.
        mViewModel.requestShopOrder(mCartIds!!, mType)
        // Pairs with the unregister in onDestroy, so payment events reach this screen only while
        // it exists.
        EventBus.getDefault().register(this)
    }

    override fun showLoading(message: String) = showLoadingDialog()

    override fun dismissLoading() = dismissLoadingDialog()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        mViewModel.requestShopOrderBeans.observe(this) {
            parseState(it, { data ->
                if (null != data.addressInfo && !data.addressInfo.isEmpty()) {
                    mAddressId = data.addressInfo[0].id
                    findViewById<TextView>(R.id.tvContact).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAddress).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAddressArrow).text = ""
                    findViewById<TextView>(R.id.tvContact).text =
                        data.addressInfo[0].real_name + " " + data.addressInfo[0].phone
                    findViewById<TextView>(R.id.tvAddress).text = data.addressInfo[0].addstr
                    if (data.addressInfo[0].is_default == 1) {
                        findViewById<TextView>(R.id.tvFlag).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tvFlag).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tvFlag).visibility = View.GONE
                    findViewById<TextView>(R.id.tvContact).visibility = View.GONE
                    findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
                    findViewById<TextView>(R.id.tvAddressArrow).text = "暂无地址，去创建"
                }
                mRequestOrderAdapter.setList(data.cartInfo)
                // Counts entries in cartInfo, so a preview with three entries shows 共3件商品.
                findViewById<TextView>(R.id.tvBusinessNum).text =
                    "共" + data.cartInfo.size + "件商品"
                mTotalPrice = data.priceGroup.totalEndPrice
                findViewById<TextView>(R.id.tvAmountPaid).text =
                    "实付金额：￥" + data.priceGroup.totalEndPrice
                findViewById<TextView>(R.id.tvShopTotalPrice).text =
                    "￥" + data.priceGroup.totalPrice
                findViewById<TextView>(R.id.tvVipOnly).text = "￥" + data.priceGroup.vipPrice
                findViewById<TextView>(R.id.tvPostage).text = "￥" + data.priceGroup.storePostage
                mOrderKey = data.orderKey
            }, {
                it.toast()
            })
        }
        mViewModel.shopOrderCreateBeans.observe(this) {
            parseState(it, {
                // Hands over the new order id and the stored total. It then finishes, so going
                // back skips this confirmation screen.
                RechargeOrderDetailsActivity.actionStart(
                    this,
                    it.order_id,
                    "商品订单",
                    mTotalPrice,
                    10
                )
                finish()
            }, {
                it.toast()
            })
        }

    }

    override fun initListener() {
        super.initListener()
        findViewById<CardView>(R.id.cvReceiverAddress).setOnClickListener {
            // The chosen address comes back through onActivityResult under ADDRESS_CODE.
            ReceiverAddressActivity.actionStartForResult(this, ADDRESS_CODE, 2)
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Guards against submitting before any address is known, such as when the preview
            // returned no addresses.
            if (mAddressId == 0) {
                "请先选择收货地址".toast()
                return@setOnClickListener
            }
            mViewModel.shopOrderCreate(mOrderKey, mAddressId, 0)
        }
    }


    companion object {
        private const val CART_ID = "cart_id"

        private const val ADDRESS_CODE = 1

        private const val TYPE = "type"

        /**
         * Only entry point shown that supplies the cart id and type extras that initView requires.
         */
        fun actionStart(context: Context, cartIds: Array<String>, type: Int) {
            val intent = Intent(context, RequestShopOrderActivity::class.java)
            intent.putExtra(CART_ID, cartIds)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

    }

    /**
     * Delivered on the main thread, since finish must run there. Any result code other than 1
     * leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessResultEvent(event: PaySuccessResultEvent) {
        if (event.resultCode == 1) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for ADDRESS_CODE is handled. Missing data or a missing "data" extra
        // changes nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    ADDRESS_CODE -> {
                        val addressInfo =
                            data?.getParcelableExtra<ShopAddressListBean.Data>("data")
                        if (addressInfo != null) {
                            mAddressId = addressInfo.id
                            // Fetches the preview again with the chosen address, and the observer
                            // then redraws the address card and price lines from the new response.
                            mViewModel.requestShopOrder(mCartIds!!, mType, mAddressId)
                        }
                    }
                }
            }
        }
    }
}
