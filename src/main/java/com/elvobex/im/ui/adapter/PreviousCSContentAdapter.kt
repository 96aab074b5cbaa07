/*
 * Mixes three row kinds in one pageable list: a rotating ad banner, a single ad image and a past
 * title-content card. Every item must be a CSContentBean.Data, because convert casts it before
 * reading the fields its view type uses.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.showCircleImage
import unnamed.showNormalImage

/**
 * 往期职称内容适配器
 */
class PreviousCSContentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule {
    init {
        // Each number must equal the itemType that an entity reports for this layout to be used
        // for it.
        addItemType(0, R.layout.item_c_s_banner_ad1)
        addItemType(1, R.layout.item_c_s_ad2)
        addItemType(2, R.layout.item_previous_c_s_content)
    }

    override fun convert(holder: BaseViewHolder, item1: MultiItemEntity) {
        // Any other MultiItemEntity placed in the list makes this cast throw ClassCastException.
        val item = item1 as CSContentBean.Data
        when (holder.itemViewType) {
            0 -> {
                val sibAD = holder.getView<SimpleImageBanner>(R.id.sibAD)
                val bannerList: MutableList<BannerItem> = ArrayList()
                // Each ad becomes a banner item holding only its image, which keeps ad indexes
                // aligned with banner positions for the click lookup below.
                item.ad.forEach {
                    val bannerItem = BannerItem()
                    bannerItem.imgUrl = it.img
                    bannerList.add(bannerItem)
                }
                sibAD.setSource(bannerList)
                    .setOnItemClickListener { _, _, position ->
                        if (item.ad[position].url.isNotEmpty()) {
                            CommonWebActivity.actionStart(context, item.ad[position].url)
                        }
                    }.setIsOnePageLoop(false)
                    .startScroll()
            }
            1 -> {
                val ad = item.ad
                val ivAD = holder.getView<ImageView>(R.id.ivPic)
                // Only the first ad is shown, and an empty ad list throws here.
                ivAD.showNormalImage(ad[0].img)
            }
            2 -> {
                val ivCS = holder.getView<ImageView>(R.id.ivPic)
                ivCS.showNormalImage(item.img)
                val ivAvatar = holder.getView<ImageView>(R.id.ivCover)
                ivAvatar.showCircleImage(item.avatar)
                holder.setText(R.id.tvNumber, item.number)
                    .setText(R.id.tvName, item.name)
            }
        }
    }
}
