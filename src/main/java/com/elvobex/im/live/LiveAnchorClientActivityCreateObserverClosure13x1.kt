/*
 * Fills the anchor's wish-list banner and gift row once a LiveWishListBean arrives, and does
 * nothing when the list is null or empty. The banner view pager and the horizontal RecyclerView
 * use the activity's mHearViewPager and mHeartAdapter. Item 0 is preselected, and its id is sent
 * to the view model's getWishFirst_Three. A child-click listener then leaves only the clicked item
 * checked, and either opens a LiveGiftListDialog for that gift or requests getWishFirst_Three for
 * it.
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

internal class LiveAnchorClientActivityCreateObserverClosure13x1(private val activity: LiveAnchorClientActivity) :
    (LiveWishListBean) -> Unit {
    override fun invoke(it: LiveWishListBean) {
        // The early return guards the index 0 access below, which would throw on an empty list.
        if (it.wish_list.isNullOrEmpty()) {
            return
        }

        activity.findViewById<AutoScrollViewPager>(R.id.banner_heart_anthor).visibility = View.VISIBLE
        activity.findViewById<AutoScrollViewPager>(R.id.banner_heart_anthor).init(activity.mHearViewPager)
        activity.mHearViewPager.replaceData(it.wish_list)
        // Clicking a banner item toggles the wish panel
        activity.mHearViewPager.setItemClick {
            if (activity.findViewById<View>(R.id.layout_heart_anthor).visibility == View.VISIBLE) {
                activity.findViewById<View>(R.id.layout_heart_anthor).visibility = View.GONE
            } else {
                activity.findViewById<View>(R.id.layout_heart_anthor).visibility = View.VISIBLE
            }
        }
        // The first wish starts checked, and its id is the one requested next.
        it.wish_list[0].isckecked = true
        activity.mHeartAdapter.setList(it.wish_list)
        activity.mViewModel.getWishFirst_Three(it.wish_list[0].id.toString())
        activity.findViewById<RecyclerView>(R.id.vp_gift)
            .init(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false), activity.mHeartAdapter)


        activity.mHeartAdapter.setOnItemChildClickListener { _, view, position ->
            val itemBeans = it.wish_list
            val giftBean = activity.mHeartAdapter.getItem(position)
            // Checked flags live on the wish_list beans themselves, so all are cleared and then
            // only the clicked position is set; for example, clicking item 2 of 3 leaves only
            // index 2 checked.
            for (i in 0..itemBeans.size - 1) {
                itemBeans[i].isckecked = false
            }


            itemBeans[position].isckecked = true
            activity.mHeartAdapter.notifyDataSetChanged()
            when (view.id) {
                R.id.tv_send -> {
                    activity.findViewById<View>(R.id.layout_heart_anthor).visibility = View.GONE
                    val liveGoodsDialog = LiveGiftListDialog()
                    val bundle = Bundle()
                    bundle.putString("liveUid", activity.liveUid)
                    bundle.putString("isGuard", "")
                    bundle.putString("live_id", activity.mLiveId)
                    bundle.putString("giftUniCode", giftBean.gift.uni_code)
                    liveGoodsDialog.arguments = bundle
                    liveGoodsDialog.show(activity.supportFragmentManager, "LiveGiftListDialog")
                }

                R.id.rl_gift -> {
                    activity.mViewModel.getWishFirst_Three(giftBean.id.toString())
                }
            }
        }
    }
}
