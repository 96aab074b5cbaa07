/*
 * Shows a paged list of shop goods and lets the user change the sort order and category filter.
 * Launch extras set the id, entry type, leixing and keyword. Every reload calls
 * mViewModel.getShopGoodsList with the current mPage, the sort string mType, mLeixing, mId and
 * mKeyWord, and createObserver feeds the result into the adapter. Tab changes, pull-to-refresh and
 * ShopCategoryEvent reset mPage to 1 before reloading, while load-more advances it and a failed
 * load-more rolls it back. The EventBus registration made in initView is undone in onDestroy.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopCategoryEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopGoodsListAdapter
import com.elvobex.im.viewmodel.ShopViewModel

import kotlinx.android.synthetic.main.activity_shop_goods_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class ShopGoodsListActivity: BaseActivity<ShopViewModel>() {
    /**
     * Built in initRecycler; being lateinit, any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mShopGoodsListAdapter: ShopGoodsListAdapter
    /**
     * Array index equals tab position: position 0 is the default order with no arrow, 1 sorts by
     * price and 2 by sales.
     */
    private val titles = arrayOf("综合", "价格", "销量")
    private var mId = 0
    private var mIntoType = 0
    /**
     * Sort key sent with every request; it is one of "default", "price_desc", "price_asc",
     * "sales_desc" or "sales_asc".
     */
    private var mType = "default"
    private var mLeixing = 0
    /**
     * One-based page number shared by every request path; it is reset to 1 for a fresh list and
     * incremented for load-more.
     */
    private var mPage: Int = 1
    private var mKeyWord = ""
    private fun initCondition() {
        for (i in titles.indices) {
            // Tabs are added before the listener is attached, so TabLayout's automatic selection
            // of the first added tab fires no request; the first load comes from initView instead.
            val  tab: TabLayout.Tab = tbCondition.newTab()
            tab.customView = makeTabView(i)
            tbCondition.addTab(tab)
        }

        tbCondition.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(this@ShopGoodsListActivity, R.color.color_deep_red7))
                val position = tab.position
                // Any newly selected tab restarts paging, because the sort order changes.
                mPage = 1
                if (position != 0) {
                    val ivImg: ImageView? = tab.customView?.findViewById(R.id.ivImg)
                    when (position) {
                        1 -> {
                            // Toggles within a sort column: coming from any other value gives
                            // descending with a down arrow, and coming from "price_desc" gives
                            // ascending with an up arrow. For example, selecting price after sales
                            // gives price_desc, and reselecting price then gives price_asc.
                            if (mType != "price_desc") {
                                mType = "price_desc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_bottom)
                                }
                            } else {
                                mType = "price_asc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_top)
                                }
                            }
                        }
                        2 -> {
                            if (mType != "sales_desc") {
                                mType = "sales_desc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_bottom)
                                }
                            } else {
                                mType = "sales_asc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_top)
                                }
                            }
                        }
                    }
                } else {
                    // Tab 0 has no direction, so it always restores the plain order.
                    mType = "default"
                }
                mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(this@ShopGoodsListActivity, R.color.color_gray))
                // Tab 0's arrow is hidden in makeTabView, so only tabs 1 and 2 reset their arrow
                // to the neutral icon.
                if (tab.position != 0) {
                    val ivImg: ImageView? = tab.customView?.findViewById(R.id.ivImg)
                    ivImg?.let {
                        showNormalImage(it, R.drawable.ic_calligraphy_condition_normal)
                    }
                }
            }

            // Reselecting tab 0 does nothing and sends no request; reselecting tab 1 or 2 flips
            // its direction using the same rule as onTabSelected.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val position: Int = tab.position
                if (position != 0) {
                    val ivImg: ImageView? = tab.customView?.findViewById(R.id.ivImg)
                    mPage = 1
                    when (position) {
                        1 -> {
                            if (mType != "price_desc") {
                                mType = "price_desc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_bottom)
                                }
                            } else {
                                mType = "price_asc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_top)
                                }
                            }
                        }
                        2 -> {
                            if (mType != "sales_desc") {
                                mType = "sales_desc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_bottom)
                                }
                            } else {
                                mType = "sales_asc"
                                ivImg?.let {
                                    showNormalImage(it, R.drawable.ic_calligraphy_condition_top)
                                }
                            }
                        }
                    }
                    mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
                }
            }

        })
        // Tab 0 was selected before the listener existed, so its highlight colour has to be set
        // here by hand.
        tbCondition.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(this@ShopGoodsListActivity, R.color.color_deep_red7))
    }

    /**
     * 给Tabbar添加tab的方法。
     */
    private fun makeTabView(i: Int): View {
        val v: View = LayoutInflater.from(this).inflate(R.layout.layout_shop_goods_condition, null)
        v.findViewById<TextView>(R.id.tvTitle).text = titles[i]
        val ivImg = v.findViewById<ImageView>(R.id.ivImg)
        // Only sortable columns show a direction arrow, and it starts in the neutral state.
        if (i == 0) {
            ivImg.visibility = View.GONE
        } else {
            ivImg.visibility = View.VISIBLE
            showNormalImage(ivImg, R.drawable.ic_calligraphy_condition_normal)
        }
        return v
    }

    private fun initRecycler() {
        mShopGoodsListAdapter = ShopGoodsListAdapter(mKeyWord)
        rvShop.init(LinearLayoutManager(this), mShopGoodsListAdapter)
        // Pull-to-refresh reloads from page 1 and keeps the current sort, category and keyword.
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
        }
        mShopGoodsListAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                // The page is advanced before the request; if the request fails, createObserver
                // steps it back.
                mPage++
                mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
            }
            loadMoreModule.isAutoLoadMore = true
        }
    }

    companion object {
        private const val ID = "id"
        private const val KEYWORD = "keyword"
        private const val INTO_TYPE = "into_type"
        private const val SHOP_TYPE_NAME = "shop_type_name"
        private const val LEIXING = "leixing"
        /**
         * Only leixing and keyWord have defaults; the id, entry type and shop type name must
         * always be supplied.
         */
        fun actionStart(context: Context, id: Int, type: Int, shopTypeName: String, leixing: Int = 0, keyWord: String = "") {
            val intent = Intent(context, ShopGoodsListActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(INTO_TYPE, type)
            intent.putExtra(SHOP_TYPE_NAME, shopTypeName)
            intent.putExtra(LEIXING, leixing)
            intent.putExtra(KEYWORD, keyWord)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("商品列表")
        mId = intent.getIntExtra(ID, 0)
        mIntoType = intent.getIntExtra(INTO_TYPE, 0)
        mLeixing = intent.getIntExtra(LEIXING, 0)
        // A missing keyword becomes an empty string, so mKeyWord is never null when passed to
        // requests or the adapter.
        mKeyWord = intent.getStringExtra(KEYWORD) ?: ""
        val shopTypeName = intent.getStringExtra(SHOP_TYPE_NAME) ?: ""
        // A non-empty category name from the launcher is shown in the filter label, with the
        // highlighted colour and filled icon.
        if (shopTypeName.isNotEmpty()) {
            tvFilter.text = shopTypeName
            tvFilter.setTextColor(ContextCompat.getColor(this, R.color.color_deep_red7))
            setRightIcon(tvFilter, R.drawable.ic_shop_filter1)
        }
        initRecycler()
        initCondition()
        // Registration lets onShopCategoryEvent receive category choices; the matching unregister
        // call in onDestroy keeps the bus from holding this activity after it is gone.
        EventBus.getDefault().register(this)
        // Initial load uses the default sort, because no tab listener has run yet.
        mPage = 1
        mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_shop_goods_list
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopGoodsListBeans.observe(this) { resultState ->
            parseState(resultState, {
                // The refresh spinner is stopped on both success and failure, whichever path
                // started the request.
                swipeLayout.isRefreshing = false
                // Hands the received items, the current page number and the page size reported by
                // the response to loadDataResult.
                loadDataResult(it.data, mShopGoodsListAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed load-more is undone. For example, if page 3 fails, mPage goes back
                // to 2, so the next load-more asks for page 3 again. A failure on page 1 leaves
                // mPage at 1.
                if (mPage != 1) {
                    mPage -= 1
                    mShopGoodsListAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        // Opens the details screen for the tapped item, using that item's id.
        mShopGoodsListAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mShopGoodsListAdapter.getItem(position)
            ShopDetailsActivity.actionStart(this, data.id)
        }
        flFilter.setOnClickListener {
            // When the entry type is 1, the filter button closes this screen instead of opening
            // the category picker.
            if (mIntoType == 1) {
                finish()
            } else {
                ShopGoodsCategoryActivity.actionStart(this, mIntoType, mLeixing)
            }
        }
    }

    private fun setRightIcon(textView: TextView, image: Int) {
        val drawable = ContextCompat.getDrawable(this, image)
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // intrinsic minimum size first; without bounds the icon would not appear.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Delivered on the main thread, so the filter label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopCategoryEvent(event: ShopCategoryEvent) {
        // The event's id replaces the category filter. An empty name resets the label to its
        // unfiltered text, grey colour and plain icon.
        mId = event.id
        if (event.name.isNotEmpty()) {
            tvFilter.text = event.name
            tvFilter.setTextColor(ContextCompat.getColor(this, R.color.color_deep_red7))
            setRightIcon(tvFilter, R.drawable.ic_shop_filter1)
        } else {
            tvFilter.text = "筛选"
            tvFilter.setTextColor(ContextCompat.getColor(this, R.color.color_gray))
            setRightIcon(tvFilter, R.drawable.ic_shop_filter)
        }
        // A category change restarts paging but keeps the current sort order and keyword.
        mPage = 1
        mViewModel.getShopGoodsList(mPage, mType, mLeixing, mId, mKeyWord)
    }
}
