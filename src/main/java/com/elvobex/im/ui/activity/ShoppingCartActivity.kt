/*
 * Shows the user's shopping cart, lets them select items, change quantities, delete or collect the
 * selected ones and go to checkout, and shows a grid of recommendations when the cart is empty.
 * The cart is fetched from ShopViewModel on every onResume, and the shopCartListBeans observer
 * loads it into the adapter and switches between the empty footer and the bottom bar. Each item's
 * is_choose flag holds the selection, and mTotalPrice is rebuilt from those flags on every select
 * or select-all click before it is written to tvTotalPrice. The menu item flips isEdit, which
 * swaps the settle bar for the delete/collect bar.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopRecommendListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopCartRecommendAdapter
import com.elvobex.im.ui.adapter.ShoppingCartAdapter
import com.elvobex.im.utils.CalcUtils
import com.elvobex.im.viewmodel.ShopViewModel

import java.math.RoundingMode

import kotlinx.android.synthetic.main.activity_shopping_cart.*
import kotlinx.android.synthetic.main.layout_shop_cart_empty.view.*

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class ShoppingCartActivity : BaseActivity<ShopViewModel>() {
    /**
     * Flipped only by the menu item: true shows llEdit (delete and collect) and hides llSettle.
     */
    private var isEdit = false
    val mShoppingCartAdapter: ShoppingCartAdapter by lazy { ShoppingCartAdapter() }
    val mShopCartRecommendAdapter: ShopCartRecommendAdapter by lazy { ShopCartRecommendAdapter() }
    /**
     * Reading this before initView assigns it throws, because it is lateinit.
     */
    lateinit var mEmptyView: View
    var mEditType = 0
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the list observer uses safe calls on
     * it.
     */
    var mMenuItem: MenuItem? = null
    /**
     * Sum over chosen items of price times cart_num. It is reset to 0.0 and summed again each
     * time, never adjusted in place.
     */
    var mTotalPrice = 0.0
    /**
     * Row of the last child-view click in the cart list.
     */
    var mCurPosition = 0

    override fun layoutId(): Int {
        return R.layout.activity_shopping_cart
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("购物车")
        val mLayoutManager = LinearLayoutManager(this)
        // Inflated with no parent and added as the adapter footer, so it sits below the cart rows
        // and is shown or hidden only through its visibility.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_shop_cart_empty, null)
        rvShoppingCart.init(mLayoutManager, mShoppingCartAdapter)
        mShoppingCartAdapter.setFooterView(mEmptyView)

        // Recommendations show two per row inside the empty-cart footer.
        val mGridLayoutManager = GridLayoutManager(this, 2)
        mEmptyView.rvRecommend.init(mGridLayoutManager, mShopCartRecommendAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here reloads the cart each time the user returns from the details or order
        // screens.
        mViewModel.getCartList()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.run {
            shopCartListBeans.observe(this@ShoppingCartActivity) { resultState ->
                parseState(resultState, {
                    mShoppingCartAdapter.setList(it.data)
                    // A null list and an empty list are treated alike: the footer is shown,
                    // recommendation page 1 is requested, and the bottom bar and Edit item are
                    // hidden.
                    if (it.data == null || it.data.isEmpty()) {
                        mEmptyView.visibility = View.VISIBLE
                        mViewModel.getShopRecommendList(1)
                        flEdit.visibility = View.GONE
                        mMenuItem?.isVisible = false
                    } else {
                        mEmptyView.visibility = View.GONE
                        flEdit.visibility = View.VISIBLE
                        mMenuItem?.isVisible = true
                        cbAll.isChecked = false
                        // also keeps mTotalPrice in step with the label, so the total starts at
                        // zero after every reload.
                        tvTotalPrice.text = "0.0".also { mTotalPrice = 0.0 }
                    }
                }, {
                    toast(it)
                })
            }
            cartNumBeans.observe(this@ShoppingCartActivity) { resultState ->
                parseState(
                    resultState,
                    ShoppingCartActivityCreateObserverClosure2x1(this@ShoppingCartActivity),
                    ShoppingCartActivityCreateObserverClosure2x2
                )
            }
            shopCartDelOrCollectBeans.observe(this@ShoppingCartActivity) { resultState ->
                parseState(
                    resultState,
                    ShoppingCartActivityCreateObserverClosure3x1(this@ShoppingCartActivity),
                    ShoppingCartActivityCreateObserverClosure3x2
                )
            }
            shopRecommendListBeans.observe(this@ShoppingCartActivity) { resultState ->
                parseState(
                    resultState,
                    ShoppingCartActivityCreateObserverClosure4x1(this@ShoppingCartActivity),
                    ShoppingCartActivityCreateObserverClosure4x2
                )
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mShoppingCartAdapter.setOnItemChildClickListener { _, view, position ->
            val mDate = mShoppingCartAdapter.data
            val item = mDate[position]
            mCurPosition = position
            when (view.id) {
                R.id.ivSelect -> {
                    mTotalPrice = 0.0
                    item.is_choose = !item.is_choose
                    // Starts true, and any unchosen item clears it and unchecks cbAll. For
                    // example, three items with two chosen leave cbAll unchecked, and only all
                    // three chosen checks it after the loop.
                    var isAllSelect = true
                    mDate.forEach {
                        if (!it.is_choose) {
                            cbAll.isChecked = false
                            isAllSelect = false
                        }
                        // Every chosen item adds CalcUtils.multiply of its price and cart_num to
                        // the running total.
                        if (it.is_choose) {
                            mTotalPrice = CalcUtils.add(mTotalPrice, CalcUtils.multiply(it.attrInfo.price.toDouble(), it.cart_num.toDouble(), 2, RoundingMode.UNNECESSARY)).toDouble()
                        }
                    }
                    tvTotalPrice.text = ""+mTotalPrice
                    if (isAllSelect) cbAll.isChecked = true
                }

                R.id.flPlus -> {
                    // With cart_num 5 and stock 5 the request is refused. The early return also
                    // skips notifyItemChanged, so the row is not redrawn.
                    if (item.cart_num >= item.attrInfo.stock) {
                        toast("数量高于库存")
                        return@setOnItemChildClickListener
                    }
                    // The prefix increment updates the local item before the request is sent, so
                    // the row shows the new count right away. The total price is not recomputed
                    // here.
                    mViewModel.postCartNum(item.cart_id, ++item.cart_num)
                }

                R.id.flMinus -> {
                    // One is the lowest quantity allowed. Going below it is refused in the same
                    // way as going over stock.
                    if (item.cart_num <= 1) {
                        toast("数量低于范围")
                        return@setOnItemChildClickListener
                    }
                    mViewModel.postCartNum(item.cart_id, --item.cart_num)
                }
            }
            // Runs after the selection toggle and after each quantity change that gets past its
            // bounds check.
            mShoppingCartAdapter.notifyItemChanged(position)
        }

        mShoppingCartAdapter.setOnItemClickListener { _, _, position ->
            val item = mShoppingCartAdapter.getItem(position)
            ShopDetailsActivity.actionStart(this, item.goods_id)
        }
        // Gathers the cart_id of every chosen item and asks for confirmation first. The closure
        // receives the id list for the confirmed delete.
        tvDel.setOnClickListener {
            val mDate = mShoppingCartAdapter.data
            val cartIdList = mutableListOf<String>()
            for (data in mDate) {
                if (data.is_choose) {
                    cartIdList.add(data.cart_id)
                }
            }
            if (cartIdList.isEmpty()) {
                toast("您还没选择商品哦")
            } else {
                showMessageDialog(
                    message = "是否删除选中商品？",
                    negativeButtonText = "取消",
                    positiveAction = ShoppingCartActivityInitListenerClosure3x1(this, cartIdList)
                )
            }
        }
        tvCollect.setOnClickListener {
            val mDate = mShoppingCartAdapter.data
            val cartIdList = mutableListOf<String>()
            for (data in mDate) {
                if (data.is_choose) {
                    cartIdList.add(data.cart_id)
                }
            }
            if (cartIdList.isEmpty()) {
                toast("您还没选择商品哦")
            } else {
                // Unlike delete, collect sends its request straight away with no confirmation
                // dialog.
                mEditType = 2
                mViewModel.shopDoDelOrCollect(cartIdList.toTypedArray(), "collect")
            }
        }
        // A CheckBox has already toggled its checked state when the click listener runs, so
        // isChecked is the new state.
        cbAll.setOnClickListener {
            val mDate = mShoppingCartAdapter.data
            mTotalPrice = 0.0
            if (cbAll.isChecked) {
                // Marks every item as chosen, then sums all of them into the fresh total.
                mDate.apply { forEach { it.is_choose = true } }
                mDate.forEach {
                    if (it.is_choose) {
                        mTotalPrice = CalcUtils.add(mTotalPrice, CalcUtils.multiply(it.attrInfo.price.toDouble(), it.cart_num.toDouble(), 2, RoundingMode.UNNECESSARY)).toDouble()
                    }
                }
            } else {
                // When unchecked, every item is cleared and the total stays at 0.0.
                mDate.apply { forEach { it.is_choose = false } }
            }
            mShoppingCartAdapter.notifyDataSetChanged()
            tvTotalPrice.text = ""+mTotalPrice
        }
        // Checkout passes the chosen cart ids and 0 to RequestShopOrderActivity. It is refused
        // when nothing is chosen.
        tvBalance.setOnClickListener {
            val mDate = mShoppingCartAdapter.data
            val cartIdList = mutableListOf<String>()
            for (data in mDate) {
                if (data.is_choose) {
                    cartIdList.add(data.cart_id.toString())
                }
            }
            if (cartIdList.isEmpty()) {
                toast("您还没选择商品哦")
            } else {
                RequestShopOrderActivity.actionStart(this, cartIdList.toTypedArray(), 0)
            }
        }
        mShopCartRecommendAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mShopCartRecommendAdapter.getItem(position) as ShopRecommendListBean.Data
            ShopDetailsActivity.actionStart(this, item.id)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The item is kept so the list observer can hide it when the cart is empty.
        mMenuItem = menu.findItem(R.id.action_save)
        mMenuItem?.title = "编辑"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // Edit mode cannot be entered while the cart holds no items.
            if (mShoppingCartAdapter.data.isEmpty()) {
                toast("列表数据为空")
                return true
            }
            isEdit = !isEdit
            if (isEdit) {
                item.title = "取消"
                llSettle.visibility = View.GONE
                llEdit.visibility = View.VISIBLE
            } else {
                item.title = "编辑"
                llSettle.visibility = View.VISIBLE
                llEdit.visibility = View.GONE
            }
        }
        // true is returned for every menu item, including ones other than action_save.
        return true
    }

    companion object {
        /**
         * Starts the cart screen from any Context with no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, ShoppingCartActivity::class.java)
            context.startActivity(intent)
        }
    }
}
