/*
 * Fills the audience wish panel from a LiveWishListBean. It shows the auto-scrolling banner backed
 * by the activity's mHearViewPager, marks the first wish as checked, loads that wish's top-three
 * data through the view model, and binds the horizontal gift list to mHeartAdapter. A child click
 * in the gift list moves the checked mark to the tapped item. It then either reloads the top-three
 * data or hides the wish layout and opens a LiveGiftListDialog preset to that wish's gift.
 */
package com.elvobex.im.live

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveWishListBean
import com.elvobex.im.live.function.LiveGiftListDialog
import com.elvobex.im.ui.widget.AutoScrollViewPager
import unnamed.init

/**
 * 观众端的许愿数据处理Handler
 *
 * 职责：
 * 1. 验证许愿列表数据有效性
 * 2. 显示许愿面板并初始化ViewPager
 * 3. 设置默认选中第一个许愿项
 * 4. 加载默认许愿礼物的前三名数据
 * 5. 初始化许愿列表的RecyclerView
 * 6. 处理许愿项点击交互（选中切换、查看礼物、打开礼物列表）
 *
 * @see WishItemClickAction 许愿项点击处理逻辑
 */
class WishListHandler(private val activity: LivePlayerClientActivity): (LiveWishListBean) -> Unit{
    override fun invoke(wishList: LiveWishListBean) {
        // A null or empty wish list returns here, leaving the panel and the adapters untouched.
        if (wishList.wish_list.isNullOrEmpty()){
            return
        }
        activity.findViewById<AutoScrollViewPager>(R.id.banner_heart).visibility = View.VISIBLE
        activity.findViewById<AutoScrollViewPager>(R.id.banner_heart).init(activity.mHearViewPager)
        activity.mHearViewPager.replaceData(wishList.wish_list)
        activity.mHearViewPager.setItemClick(WishItemClickAction(activity))

        // The checked flag is set before setList, so the adapter gets the list with the first wish
        // already selected.
        val defaultWish = wishList.wish_list[0]
        defaultWish.isckecked = true
        activity.mHeartAdapter.setList(wishList.wish_list)
        activity.mViewModel.getWishFirst_Three(defaultWish.id.toString())
        activity.findViewById<RecyclerView>(R.id.vp_gift).init(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
            activity.mHeartAdapter)

        activity.mHeartAdapter.setOnItemChildClickListener { _, view, position ->
            val wishList = wishList.wish_list
            // currentItem comes from the adapter data, while the flags are reset on the bean list;
            // the two refer to the same item because setList above was given this list.
            val currentItem = activity.mHeartAdapter.data[position] as LiveWishListBean.Wish
            for (wish in wishList) {
                wish.isckecked = false
            }
            // Selection is exclusive: tapping position 2 clears every flag, sets only item 2, and
            // then redraws the whole list.
            wishList[position].isckecked = true
            activity.mHeartAdapter.notifyDataSetChanged()
            when (view.id) {
                R.id.rl_gift -> {
                    activity.mViewModel.getWishFirst_Three(currentItem.id.toString())
                }
                // The wish layout is hidden before the gift dialog opens. The bundle carries the
                // live uid, the guard value, the live id and the selected wish gift's uni_code.
                R.id.tv_send -> {
                    activity.findViewById<View>(R.id.layout_heart).visibility = View.GONE
                    val dialog = LiveGiftListDialog()
                    val bundle = Bundle()
                    bundle.putString("liveUid", activity.mLiveUid)
                    bundle.putString("isGuard", activity.isGuard)
                    bundle.putString("live_id", activity.mLiveId)
                    bundle.putString("giftUniCode", currentItem.gift.uni_code)
                    dialog.arguments = bundle
                    dialog.show((activity.getSupportFragmentManager()), "LiveGiftListDialog")
                }
            }
        }
    }
}
