/*
 * Shows a paged list of shop goods for one of three list types, with an image banner as the list
 * header. The list type comes from the launch intent. Each request goes through ShopViewModel, and
 * the observed shopNewGoodsBeans result is passed to the adapter through loadDataResult.
 * Pull-to-refresh resets to page 1, and load-more advances mPage. mHeaderBanner is assigned in
 * initRecycler, so that must run before a result carrying banners is observed.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopNewGoodsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopNewProductAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner

import kotlinx.android.synthetic.main.activity_shop_new_product.*

import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class ShopNewProductActivity: BaseActivity<ShopViewModel>() {
    companion object{
        private const val TYPE = "type"
        /**
         * Launches the screen with a list type; initView maps 0, 1 and 2 to titles.
         */
        fun actionStart(context: Context, type: Int){
            val intent = Intent(context,ShopNewProductActivity::class.java).apply {
                putExtra(TYPE,type)
            }
            context.startActivity(intent)
        }
    }
    private var mType = 0
    private val mShopNewProductAdapter by lazy { ShopNewProductAdapter() }
    private var mPage = 1
    lateinit var mHeaderBanner: SimpleImageBanner
    override fun initView(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra(TYPE,0)
        // Any type outside 0..2 sets no title but is still sent with every request and to the
        // adapter.
        when(mType){
            0 ->  setTitle("新作榜")
            1 ->  setTitle("畅销榜")
            2 ->  setTitle("新品首发")
        }
        initRecycler()
        mPage = 1
        mViewModel.getShopNewGoods(mPage,mType)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopNewGoodsBeans.observe(this){
            parseState(it, {
                swipeLayout.isRefreshing = false
                // The current page and the server's per_page are handed over so the list can tell
                // a first page from an appended one.
                loadDataResult(it.data, mShopNewProductAdapter, mPage, it.per_page)
                // The banner is only replaced when the page has goods and banners, so an empty or
                // banner-less page keeps the previous banner.
                if (!it.data.isNullOrEmpty()){
                    if (!it.banner.isNullOrEmpty()){
                        mHeaderBanner.setSource(ArrayList<BannerItem>().apply {
                            it.banner.forEach {
                                add(BannerItem().apply {
                                    imgUrl = it.img_url
                                })
                            }
                        }).setOnItemClickListener { view, item, position ->
                            val data = it.banner[position]
                            // Banners without a link do nothing on click.
                            if (data.a_url.isNotEmpty()){
                                CommonWebActivity.actionStart(this@ShopNewProductActivity,data.a_url)
                            }

                        }.setIsOnePageLoop(false)
                            .startScroll()
                    }
                }

            },{
                swipeLayout.isRefreshing = false
                // Undoes the load-more increment so the next load-more retries the failed page.
                // For example, load-more moves mPage from 2 to 3, the request fails, mPage returns
                // to 2, and the next load-more asks for 3 again.
                if (mPage != 1){
                    --mPage
                }
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        mShopNewProductAdapter.setNbOnItemClickListener { adapter, v, position ->
            val item = mShopNewProductAdapter.getItem(position) as ShopNewGoodsBean.Data
            ShopDetailsActivity.actionStart(this@ShopNewProductActivity,item.id)
        }
    }

    override fun layoutId(): Int =R.layout.activity_shop_new_product

    private fun initRecycler(){
        rvShop.init(LinearLayoutManager(this), mShopNewProductAdapter)
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_shop_new_product_header,null)
        mShopNewProductAdapter.setHeaderView(headerView)
        mShopNewProductAdapter.setType(mType)
        // The banner lives inside the header view, so it is looked up there rather than in the
        // activity layout.
        mHeaderBanner = headerView.findViewById<SimpleImageBanner>(R.id.headerBanner)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopNewGoods(mPage,mType)
        }
        mShopNewProductAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getShopNewGoods(mPage,mType)
        }
        // Load-more fires automatically when the list end is reached, without a tap.
        mShopNewProductAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
