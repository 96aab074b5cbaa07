/*
 * Drives the shop home screen: setup builds a horizontal free-convert list and requests the home
 * data, and every resume refreshes the cart count. Two LiveData observers unpack result states.
 * The home-data one fills the banner, the tag images, the live carousel, the ranking images and
 * the free-convert list, then rebuilds the category pager from the returned types. Click listeners
 * send each tile to its activity with fixed arguments. The titles list is shared between the
 * observer and the pager adapter, so it is filled before initViewPager runs.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.ShopHomeBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.ShopCollectActivity
import com.elvobex.im.ui.activity.ShopGoodsCategoryActivity
import com.elvobex.im.ui.activity.ShopGoodsListActivity
import com.elvobex.im.ui.activity.ShopHomeSearchActivity
import com.elvobex.im.ui.activity.ShopNewProductActivity
import com.elvobex.im.ui.activity.ShopPersonalCenterActivity
import com.elvobex.im.ui.activity.ShoppingCartActivity
import com.elvobex.im.ui.adapter.AutoScrollViewShopLiveAdapter
import com.elvobex.im.ui.adapter.ShopFreeConvertAdapter
import com.elvobex.im.viewmodel.ShopViewModel

import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.ShopDetailsActivity
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem

import kotlinx.android.synthetic.main.fragment_shop_home.*

import unnamed.init
import unnamed.showNormalImage
import unnamed.toast

class ShopHomeFragment : BaseFragment<ShopViewModel>() {

    /**
     * Category types from the latest home response; the pager adapter reads it by position, so its
     * order is the tab order.
     */
    private val titles: MutableList<ShopHomeBean.Leixing> = mutableListOf()

    private val mShopFreeConvertAdapter: ShopFreeConvertAdapter by lazy { ShopFreeConvertAdapter(mutableListOf()) }

    /**
     * Lazy because it needs mActivity; it is first used inside the home-data observer, after the
     * fragment is attached.
     */
    private val mAutoScrollViewShopLiveAdapter: AutoScrollViewShopLiveAdapter by lazy {
        AutoScrollViewShopLiveAdapter(
            mutableListOf(),
            mActivity
        )
    }


    override fun layoutId(): Int = R.layout.fragment_shop_home

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initFreeConvertRecycler()
        mViewModel.getShopIndexData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so coming back from another screen reloads the badge.
        mViewModel.getShopCartNum()
    }

    override fun createObserver() {
        mViewModel.shopHomeBeans.observe(this) { resultState ->
            parseState(resultState, {
                if (it.banner.isNotEmpty()) {
                    // One BannerItem per banner, in the same order, so the click position below
                    // indexes banners directly.
                    val bannerBeans = mutableListOf<BannerItem>()
                    val banners = it.banner
                    banners.forEach { bannerBean ->
                        bannerBeans.add(BannerItem().apply {
                            imgUrl = bannerBean.img_url
                        })
                    }
                    with(shopHomeBanner.setSource(bannerBeans)) {
                        setOnItemClickListener { view, t, position ->
                            if (banners[position].a_url.isNotEmpty()) {
                                CommonWebActivity.actionStart(mActivity, banners[position].a_url)
                            }
                        }
                        setIsOnePageLoop(false)
                        startScroll()
                    }
                }
                // The response must carry at least two tags, or these index reads throw.
                ivArtist.showNormalImage(it.tag[0].imgurl)
                ivStationery.showNormalImage(it.tag[1].imgurl)
                val lives = it.magic_cube.left1
                // With an empty left1 the carousel is never initialised and keeps no click
                // handler.
                if (lives.isNotEmpty()) {
                    liveBanner.init(mAutoScrollViewShopLiveAdapter)
                    mAutoScrollViewShopLiveAdapter.replaceData(lives)
                    // Live items open the player, other items open the goods details
                    mAutoScrollViewShopLiveAdapter.setItemClick { leftBeans ->
                        if (leftBeans.islive == 1) {
                            LivePlayerClientActivity.startActivity(
                                mActivity,
                                leftBeans.id,
                                leftBeans.live_type
                            )
                        } else {
                            // The details screen takes an Int, so the id is converted here.
                            ShopDetailsActivity.actionStart(mActivity, leftBeans.id.toInt())
                        }
                    }
                }
                // right1 and right2 must each hold at least two entries.
                ivTopGrossing1.showNormalImage(it.magic_cube.right1[0].cover)
                ivTopGrossing2.showNormalImage(it.magic_cube.right1[1].cover)
                tvNewList1.showNormalImage(it.magic_cube.right2[0].cover)
                tvNewList2.showNormalImage(it.magic_cube.right2[1].cover)
                mShopFreeConvertAdapter.setList(it.modou_goods)
                // Clearing first makes a repeated response replace the tabs rather than append:
                // three types then four gives four tabs, not seven.
                if (titles.isNotEmpty()) titles.clear()
                titles.addAll(it.leixing)
                // A new adapter is installed on each response, so the pager and tabs pick up the
                // new titles.
                initViewPager()
            }, {
                it.toast()
            })
        }

        mViewModel.shopCartNumBeans.observe(this) {
            parseState(it, {
                // The cart badge shows the raw count as text.
                tvCartNum.text = it.count.toString()
            }, {
                it.toast()
            })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Left empty because the home data is already requested in initView.
     */
    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        llNewProduct.setOnClickListener {
            ShopNewProductActivity.actionStart(mActivity, 2)
        }
        llCategoryGoods.setOnClickListener {
            ShopGoodsCategoryActivity.actionStart(mActivity, 1)
        }
        cvSearch.setOnClickListener {
            ShopHomeSearchActivity.actionStart(mActivity)
        }
        llMyCollect.setOnClickListener {
            ShopCollectActivity.actionStart(mActivity)
        }
        flShoppingCart.setOnClickListener {
            ShoppingCartActivity.actionStart(mActivity)
        }
        llMyHome.setOnClickListener {
            ShopPersonalCenterActivity.actionStart(mActivity)
        }
        // The top-grossing and new-list panels open the same screen as the new-product entry,
        // differing only in the int argument.
        clTopGrossing.setOnClickListener {
            ShopNewProductActivity.actionStart(mActivity, 1)
        }
        clNewList.setOnClickListener {
            ShopNewProductActivity.actionStart(mActivity, 0)
        }
        ivArtist.setOnClickListener {
            // Both tag images open the same goods list and differ only in the last argument.
            ShopGoodsListActivity.actionStart(mActivity, 0, 2, "", 2)
        }
        ivStationery.setOnClickListener {
            ShopGoodsListActivity.actionStart(mActivity, 0, 2, "", 1)
        }

    }

    private fun initViewPager() {
        // With this behaviour only the visible page reaches RESUMED, and this adapter type may
        // destroy off-screen pages, keeping only their saved state.
        vpShop.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            // Each page is built from the leixing value of its title entry.
            override fun getItem(position: Int): Fragment =
                ShopHomeListFragment.newInstance(titles[position].leixing)

            override fun getCount(): Int = titles.size
            override fun getPageTitle(position: Int): CharSequence = titles[position].name
        }
        // Tab labels come from getPageTitle, so tabs and pages stay in step with titles.
        tlShop.setupWithViewPager(vpShop)
    }

    private fun initFreeConvertRecycler() {
        // Horizontal, non-reversed list backed by the adapter that the home-data observer fills.
        rvFreeConvert.init(LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),mShopFreeConvertAdapter)
    }


}
