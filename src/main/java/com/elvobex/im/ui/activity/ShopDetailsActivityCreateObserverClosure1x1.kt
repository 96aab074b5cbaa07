/*
 * Fills the shop details screen with one loaded goods-details bean. It stores the bean and the buy
 * limits on the activity, builds a clickable image banner from the slider URLs, and sets the
 * price, sales, freight, collect and recommend views. It then hands the recommend and comment
 * lists to the activity's two adapters and loads the HTML content into a WebView. Because it
 * touches views, each call must run on the main thread.
 */
package com.elvobex.im.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.elvobex.im.utils.HtmlFormat
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner

class ShopDetailsActivityCreateObserverClosure1x1(private val activity: ShopDetailsActivity) : (ShopGoodsDetailsBean) -> Unit {
    override fun invoke(it: ShopGoodsDetailsBean) {
        // Each new bean replaces the one kept on the activity.
        activity.mBean = it
        // The banner is set up and started only when there is at least one URL; an empty slider
        // leaves the banner untouched.
        if (it.goodsInfo.slider.isNotEmpty()) {
            val bannerItems = arrayListOf<BannerItem>().apply {
                it.goodsInfo.slider.forEach { url ->
                    val bannerItem = BannerItem().apply {
                        imgUrl = url
                    }
                    add(bannerItem)
                }
            }
            activity.findViewById<SimpleImageBanner>(R.id.sibImg).setSource(bannerItems)
                .setOnItemClickListener { view, item, i ->
                    val list = arrayListOf<ImageViewInfo>().apply {
                        bannerItems.forEach { bannerItem ->
                            add(ImageViewInfo(bannerItem.imgUrl))
                        }
                    }
                    activity.startPreviewImg(i, list)
                }.setIsOnePageLoop(false).startScroll()
        }
        activity.findViewById<TextView>(R.id.tvPrice).text = it.goodsInfo.price
        activity.findViewById<TextView>(R.id.tvVipPrice).text = "￥${it.goodsInfo.vip_price}"
        activity.findViewById<TextView>(R.id.tvBuyPeople).text =
            "${it.goodsInfo.stock_sales}人购买"
        activity.findViewById<TextView>(R.id.tvShopName).text = it.goodsInfo.name
        // Only the first attribute's values are counted: three values show "共3种分类可选", and an empty
        // product_attr or a null attr_value shows 0.
        activity.findViewById<TextView>(R.id.tvColorExplain).text =
            "共${it.product_attr.firstOrNull()?.attr_value?.size ?: 0}种分类可选"

        // These limits go only onto the activity; no view is changed here.
        activity.mMinBuy = it.goodsInfo.minbuy
        activity.mMaxBuy = it.goodsInfo.maxbuy
        //包邮
        if (it.goodsInfo.is_postage_free == 1) {
            activity.findViewById<TextView>(R.id.tvFreight).text = "包邮"
        } else {
            activity.findViewById<TextView>(R.id.tvFreight).text = "￥${it.goodsInfo.postage}"
        }
        //收藏商品
        if (it.goodsInfo.is_collect == 1) {
            activity.setIcon(activity.findViewById(R.id.tvCollect), R.drawable.ic_like_select, 1)
            activity.findViewById<TextView>(R.id.tvCollect).text = "已收藏"
        } else {
            activity.setIcon(activity.findViewById(R.id.tvCollect), R.drawable.ic_like, 1)
            activity.findViewById<TextView>(R.id.tvCollect).text = "收藏"
        }
        //点赞推荐
        if (it.goodsInfo.is_like == 1) {
            activity.setIcon(activity.findViewById(R.id.tvRecommend), R.drawable.ic_shop_recommend1, 2)
            activity.findViewById<TextView>(R.id.tvRecommend).text = "已推荐"
        } else {
            activity.setIcon(activity.findViewById(R.id.tvRecommend), R.drawable.ic_shop_recommend, 2)
            activity.findViewById<TextView>(R.id.tvRecommend).text = "推荐"
        }
        //店长推荐
        activity.mShopRecommendAdapter.setList(it.tjlist)
        //评论数据
        activity.findViewById<TextView>(R.id.tvEvaluateNum).text = "(共${it.reply_count}条评价)"
        // The rate is shown as given with a percent sign, so 98 becomes "好评率98%".
        activity.findViewById<TextView>(R.id.tvFeedBack).text = "好评率${it.reply_rate}%"
        activity.mShopDetailsCommentAdapter.setList(it.reply_list)
        //商品内容
        activity.findViewById<WebView>(R.id.wvContent)
            .loadDataWithBaseURL(null, HtmlFormat.getNewContent(it.goodsInfo.content), "text/html", "UTF-8", null)
    }
}
