/*
 * Fills the activity's three top-rank slots, each a head image, a name and a click action, from a
 * LiveFirstThreeInfo. Slot N uses list entry N-1 when the list is long enough. Otherwise the slot
 * gets the default rank drawable, placeholder text and a do-nothing click listener. Clicking a
 * filled head calls showUserDetailDialog with that entry's user_id and the activity's mUserId,
 * both as strings.
 */
package com.elvobex.im.live

import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveFirstThreeInfo
import unnamed.showCircleImage

/**
 * Holds the activity to look up views and to open the user detail dialog.
 */
internal class LiveAnchorClientActivityCreateObserverClosure15x1(private val activity: LiveAnchorClientActivity) :
    (LiveFirstThreeInfo) -> Unit {
    override fun invoke(it: LiveFirstThreeInfo) {
        // With an empty list, all three slots are reset, so entries from an earlier update do not
        // remain on screen.
        if (it.first_three_list.isEmpty()) {
            activity.findViewById<ImageView>(R.id.iv_head_01).showCircleImage(R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_01).text = "虚位以待"
            // The empty listener replaces any earlier one, so a head that once showed a user stops
            // opening that user's dialog.
            activity.findViewById<ImageView>(R.id.iv_head_01).setOnClickListener { }
            activity.findViewById<ImageView>(R.id.iv_head_02).showCircleImage(R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_02).text = "虚位以待"
            activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener { }
            activity.findViewById<ImageView>(R.id.iv_head_03).showCircleImage(R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_03).text = "虚位以待"
            activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener { }
        } else {
            activity.findViewById<ImageView>(R.id.iv_head_01).showCircleImage(it.first_three_list[0].user.avatar)
            activity.findViewById<TextView>(R.id.tv_name_01).text = it.first_three_list[0].user.user_nickname
            // The lambda captures this update's info, and mUserId is read when the head is
            // clicked, not when it is bound.
            activity.findViewById<ImageView>(R.id.iv_head_01).setOnClickListener { _ ->
                activity.showUserDetailDialog(it.first_three_list[0].user_id.toString(), activity.mUserId.toString())
            }
            // This check guards index 1. With a list of size 2, slots 1 and 2 are filled and slot
            // 3 is reset by the else branch below.
            if (it.first_three_list.size >= 2) {
                activity.findViewById<ImageView>(R.id.iv_head_02).showCircleImage(it.first_three_list[1].user.avatar)
                activity.findViewById<TextView>(R.id.tv_name_02).text = it.first_three_list[1].user.user_nickname
                activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener { _ ->
                    activity.showUserDetailDialog(it.first_three_list[1].user_id.toString(), activity.mUserId.toString())
                }
            } else {
                activity.findViewById<ImageView>(R.id.iv_head_02)
                    .showCircleImage(R.drawable.icon_live_rank_normal_head)
                activity.findViewById<TextView>(R.id.tv_name_02).text = "虚位以待"
                activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener { }
            }

            // Only indices 0 to 2 are read, so entries past the third never appear.
            if (it.first_three_list.size >= 3) {
                activity.findViewById<ImageView>(R.id.iv_head_03).showCircleImage(it.first_three_list[2].user.avatar)
                activity.findViewById<TextView>(R.id.tv_name_03).text = it.first_three_list[2].user.user_nickname
                activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener { _ ->
                    activity.showUserDetailDialog(it.first_three_list[2].user_id.toString(), activity.mUserId.toString())
                }
            } else {
                activity.findViewById<ImageView>(R.id.iv_head_03)
                    .showCircleImage(R.drawable.icon_live_rank_normal_head)
                activity.findViewById<TextView>(R.id.tv_name_03).text = "虚位以待"
                activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener { }
            }
        }
    }
}
