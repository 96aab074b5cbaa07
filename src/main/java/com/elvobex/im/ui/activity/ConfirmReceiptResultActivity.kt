/*
 * Shows the success screen for a confirmed receipt of one order, whose id arrives as an intent
 * extra. It loads page 1 of recommended goods into a list, opens goods details on item click, and
 * opens the comment screen with the order id. An EventBus subscription, registered in initView and
 * removed in onDestroy, closes the screen once a comment succeeds.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopCommentSuccessEvent
import com.elvobex.im.data.ShopRecommendListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopCommendGoodsAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_confirm_receipt_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 *   desc   : 确认收货界面
 */
class ConfirmReceiptResultActivity : BaseActivity<ShopViewModel>() {

  /**
   * Stays 0 when the intent carries no ORDER_ID extra.
   */
  private var mOrderId: Int = 0

  override fun initView(savedInstanceState: Bundle?) {
    setTitle("交易成功")
    mOrderId = intent.getIntExtra(ORDER_ID, 0)
    rvShop.init(LinearLayoutManager(this), mShopCommendGoodsAdapter)
    // With nested scrolling off, the list no longer passes its scrolling to a nested-scrolling
    // parent.
    rvShop.isNestedScrollingEnabled = false
    // Results come back through the observer set up in createObserver.
    mViewModel.getShopRecommendList(1)
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the register call in initView, so EventBus drops its reference to this finished
    // activity.
    EventBus.getDefault().unregister(this)
  }

  private val mShopCommendGoodsAdapter: ShopCommendGoodsAdapter by lazy { ShopCommendGoodsAdapter() }

  override fun layoutId(): Int {
    return R.layout.activity_confirm_receipt_result
  }

  override fun showLoading(message: String) {
    showLoadingDialog()
  }

  override fun dismissLoading() {
    dismissLoadingDialog()
  }

  override fun createObserver() {
    mViewModel.shopRecommendListBeans.observe(this, Observer { resultState ->
      parseState(resultState, {
        // Replaces the whole list rather than appending.
        mShopCommendGoodsAdapter.setList(it.data)
      }, {
        toast(it)
      })
    })
  }

  override fun initListener() {
    super.initListener()
    mShopCommendGoodsAdapter.setNbOnItemClickListener { _, _, position ->
      val bean = mShopCommendGoodsAdapter.getItem(position) as ShopRecommendListBean.Data
      ShopDetailsActivity.actionStart(this, bean.id)
    }
    tvBackHome.setOnClickListener {
      onBackPressed()
    }
    tvComment.setOnClickListener {
      // Passes the stored order id, which is 0 if none was supplied.
      ShopIssueCommentActivity.actionStart(this, mOrderId)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShopCommentSuccessEvent(shopCommentSuccessEvent: ShopCommentSuccessEvent) {
    // Any other result code leaves the screen open.
    if (shopCommentSuccessEvent.resultCode == 1) {
      finish()
    }
  }

  companion object {
    private const val ORDER_ID = "order_id"

    /**
     * Writes the order id under the same key that initView reads.
     */
    fun actionStart(context: Context, orderId: Int) {
      val intent = Intent(context, ConfirmReceiptResultActivity::class.java)
      intent.putExtra(ORDER_ID, orderId)
      context.startActivity(intent)
    }
  }
}
