/*
 * Renders an unpaged, mixed list of a banner, a single ad and contestant cards from
 * CSContentBean.Data items, picking each row's layout from its item type. Vote taps on tvVote go
 * to the adapter's child-click listener, and the caller handles the vote itself.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.showCircleImage
import unnamed.showNormalImage

class CSContentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_c_s_banner_ad1)
        addItemType(1, R.layout.item_c_s_ad2)
        addItemType(2, R.layout.item_c_s_content)
        // Only tvVote is registered, so the caller can tell a vote tap apart from a tap on the
        // rest of the card.
        addChildClickViewIds(R.id.tvVote)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // All rows, including banner and ad rows, must be CSContentBean.Data, or this cast throws.
        val data = item as CSContentBean.Data
        when (holder.itemViewType) {
            0 -> {
                val banner = holder.getView<SimpleImageBanner>(R.id.sibAD)
                val itemList = mutableListOf<BannerItem>()
                for (i in data.ad) {
                    itemList.add(BannerItem().apply { imgUrl = i.img })
                }
                // The banner has one page for each entry in ad, so the click position indexes ad,
                // and entries with an empty url do nothing.
                banner.setSource(itemList)
                    .setOnItemClickListener { _, _, position ->
                        if (data.ad[position].url.isNotEmpty()) {
                            CommonWebActivity.actionStart(
                                context,
                                data.ad[position].url
                            )
                        }
                    }.setIsOnePageLoop(false).startScroll()
            }
            1 -> {
                // Only the first entry of ad is used here, for its image, name and content.
                val ad = data.ad[0]
                holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(ad.img)
                holder.setText(R.id.tvTitle, ad.name).setText(R.id.tvSubTitle, ad.content)
            }
            2 -> {
                holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(data.img)
                holder.getView<ImageView>(R.id.ivUserHeadImg).showCircleImage(data.avatar)
                // Unlike the paged variant, number is shown as it is, without an ID prefix, and
                // the vote count gets the ticket suffix.
                holder.setText(R.id.tvNumber, data.number).setText(R.id.tvName, data.name).setText(R.id.tvTickets,"${data.vote_num}票")
            }
        }
    }
}
