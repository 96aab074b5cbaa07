/*
 * Shows a confirmation screen after a shop comment is submitted, with a list of recommended goods.
 * initView sets up the list and asks ShopViewModel for page 1. createObserver then fills the
 * adapter from shopRecommendListBeans, or shows a toast on error. Tapping an item opens
 * ShopDetailsActivity with that item's id, and pressing back posts ShopCommentSuccessEvent on
 * EventBus before the activity finishes.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopCommentSuccessEvent
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopCommendGoodsAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_comment_result.*
import org.greenrobot.eventbus.EventBus
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

class ShopCommentResultActivity : BaseActivity<ShopViewModel>() {

    /**
     * The adapter is created on first use in initView, and this one instance is shared by the
     * observer and the click listener.
     */
    private val mShopCommendGoodsAdapter: ShopCommendGoodsAdapter by lazy { ShopCommendGoodsAdapter() }


    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, ShopCommentResultActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun layoutId(): Int = R.layout.activity_shop_comment_result

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("评价成功")

        rvShop.init(LinearLayoutManager(this), mShopCommendGoodsAdapter)
        rvShop.isNestedScrollingEnabled = false
        mViewModel.getShopRecommendList(1)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopRecommendListBeans.observe(this) {
            parseState(it, {
                // setList replaces the adapter's whole contents with the response data, so a
                // repeated emission does not append duplicates.
                mShopCommendGoodsAdapter.setList(it.data)
            }, {
                // On failure the error message is shown as a toast and the list keeps whatever it
                // showed before.
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mShopCommendGoodsAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mShopCommendGoodsAdapter.getItem(position)
            ShopDetailsActivity.actionStart(this, item.id)
        }
    }

    // Tell the previous screens that the comment was submitted before leaving
    override fun onBackPressed() {
        EventBus.getDefault().post(ShopCommentSuccessEvent(1))
        super.onBackPressed()
    }

}
