/*
 * Renders a paged, mixed list of a banner, a single ad and contestant cards, picking each row's
 * layout from its item type. The owning fragment passes each page of contestants to
 * csContentBeansSuccess, which copies the fragment's mode into mWhichType, shows or hides the
 * fragment's empty view, signals LoadMoreModule and then replaces or appends the data. convert
 * reads mWhichType when it binds contestant cards, so the mode must be set before the list
 * changes.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.fragment.CSCalligraphyFragmentNew
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.showCircleImage
import unnamed.showNormalImage

class CSCalligraphyContentAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {

    init {
        // Item types 0, 1 and 2 map to the banner, single-ad and contestant layouts, and each
        // item's type picks which branch of convert runs.
        addItemType(0, R.layout.item_c_s_banner_ad1)
        addItemType(1, R.layout.item_c_s_ad2)
        addItemType(2, R.layout.item_cs_content)
        addChildClickViewIds(R.id.flTicket)
    }

    /**
     * Starts at 5, so contestant cards show ID, votes, unit and ticket until the fragment sets
     * another mode.
     */
    private var mWhichType = 5

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Every item must be a CSContentBean.Data, including banner and ad rows, or this cast
        // throws.
        val data = item as CSContentBean.Data
        when (holder.itemViewType) {
            0 -> {
                val banner = holder.getView<SimpleImageBanner>(R.id.sibAD)
                val itemList = mutableListOf<BannerItem>()
                // One banner page is built for each entry in ad, in list order, so a click
                // position indexes ad directly.
                for (i in data.ad) {
                    itemList.add(BannerItem().apply { imgUrl = i.img })
                }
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
                // The single-ad row shows only the first entry of ad and ignores the rest.
                val ad = data.ad[0]
                holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(ad.img)
            }
            2 -> {
                holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(data.img)
                holder.getView<ImageView>(R.id.ivUserHeadImg).showCircleImage(data.avatar)
                val tvNumber = holder.getView<TextView>(R.id.tvNumber)
                val tvTicket = holder.getView<TextView>(R.id.tvTickets)
                val tvUnit = holder.getView<TextView>(R.id.tvUnit)
                val flTicket = holder.getView<FrameLayout>(R.id.flTicket)
                val view1 = holder.getView<View>(R.id.view1)
                // Mode 5 shows the vote number, tickets, unit and ticket button and hides view1,
                // and any other mode shows only view1.
                if (mWhichType == 5) {
                    tvNumber.visibility = View.VISIBLE
                    tvTicket.visibility = View.VISIBLE
                    tvUnit.visibility = View.VISIBLE
                    flTicket.visibility = View.VISIBLE
                    view1.visibility = View.GONE
                } else {
                    tvNumber.visibility = View.GONE
                    tvTicket.visibility = View.GONE
                    tvUnit.visibility = View.GONE
                    flTicket.visibility = View.GONE
                    view1.visibility = View.VISIBLE
                }
                // Text is set even when those views are hidden, so a later switch to mode 5 only
                // needs a rebind.
                holder.setText(R.id.tvNumber, "ID:${data.number}")
                    .setText(R.id.tvName, data.name)
                    .setText(R.id.tvTickets, "${data.vote_num}票")
                    .setText(R.id.tvUnit, data.danwei)
            }
        }
    }

    fun setWhichType(whichType: Int) {
        mWhichType = whichType
    }

    //  选手列表数据
    fun csContentBeansSuccess(fragment: CSCalligraphyFragmentNew, bean: CSContentBean, page: Int) {
        // Runs first so that rows bound by the setList or addData call below use the fragment's
        // current mode.
        setWhichType(fragment.mWhichType)
        val data = bean.data
        if (data.isNullOrEmpty()) {
            // An empty first page replaces the list with nothing and shows the empty view, while
            // an empty later page only ends loading.
            if (page == 1) {
                setList(data)
                fragment.mEmptyView.visibility = View.VISIBLE
            } else {
                loadMoreModule.loadMoreEnd()
                fragment.mEmptyView.visibility = View.GONE
            }
        } else {
            fragment.mEmptyView.visibility = View.GONE
            // A page shorter than per_page is taken as the last one, so with per_page 10, a page
            // of 7 calls loadMoreEnd and a page of 10 calls loadMoreComplete.
            if (data.size < bean.per_page) {
                loadMoreModule.loadMoreEnd()
            } else {
                loadMoreModule.loadMoreComplete()
            }
            // Page 1 replaces the whole list, and later pages are appended after the rows already
            // shown.
            if (page == 1) {
                setList(data)
            } else {
                addData(data)
            }
        }
    }
}
