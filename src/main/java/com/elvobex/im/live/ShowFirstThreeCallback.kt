/*
 * Fills the three top-rank slots of the live player screen (round head image, name, click action)
 * from a LiveFirstThreeInfo list. Slot N shows list entry N-1 when the list has that entry.
 * Otherwise the slot gets the default head drawable, placeholder text and an empty click listener.
 * Views are looked up by id on every call rather than cached.
 */
package com.elvobex.im.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveFirstThreeInfo

import unnamed.showCircleImage

/**
 * Implements (LiveFirstThreeInfo)->Unit, so an instance can be handed over wherever such a
 * callback is expected.
 */
class ShowFirstThreeCallback(private val activity: LivePlayerClientActivity): (LiveFirstThreeInfo)->Unit {
    override fun invoke(p: LiveFirstThreeInfo) {
        // An empty list takes the else branch, which resets all three slots to the vacant state.
        if(p.first_three_list.isNotEmpty())
        {
            showCircleImage(activity.findViewById(R.id.iv_head_01),p.first_three_list[0].user.avatar)
            activity.findViewById<TextView>(R.id.tv_name_01).text=p.first_three_list[0].user.user_nickname
            activity.findViewById<ImageView>(R.id.iv_head_01).setOnClickListener(View.OnClickListener {
                // The lambda keeps this call's p, and it reads activity.mUserId when the head is
                // clicked, not when the listener is set.
                activity.showUserDetailDialog(java.lang.String.valueOf(p.first_three_list[0].user_id),java.lang.String.valueOf(activity.mUserId))
            })

            // For example, a list of size 2 fills slot 2 here and then resets slot 3 below.
            if(p.first_three_list.size>=2)
            {
                showCircleImage(activity.findViewById(R.id.iv_head_02),p.first_three_list[1].user.avatar)
                activity.findViewById<TextView>(R.id.tv_name_02).text=p.first_three_list[1].user.user_nickname
                activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener(View.OnClickListener {
                    activity.showUserDetailDialog(java.lang.String.valueOf(p.first_three_list[1].user_id),java.lang.String.valueOf(activity.mUserId))
                })
            }
            else
            {
                showCircleImage(activity.findViewById(R.id.iv_head_02),R.drawable.icon_live_rank_normal_head)
                activity.findViewById<TextView>(R.id.tv_name_02).text="虚位以待"
                // An empty listener replaces any earlier one, so a slot that has become vacant no
                // longer opens the previous user's dialog.
                activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener(View.OnClickListener {

                })
            }
            
            
            // This repeats the slot-2 pattern for index 2. Entries past the third are ignored.
            if(p.first_three_list.size>=3)
            {
                showCircleImage(activity.findViewById(R.id.iv_head_03),p.first_three_list[2].user.avatar)
                activity.findViewById<TextView>(R.id.tv_name_03).text=p.first_three_list[2].user.user_nickname
                activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener(View.OnClickListener {
                    activity.showUserDetailDialog(java.lang.String.valueOf(p.first_three_list[2].user_id),java.lang.String.valueOf(activity.mUserId))
                })
                
            }
            else
            {
                showCircleImage(activity.findViewById(R.id.iv_head_03),R.drawable.icon_live_rank_normal_head)
                activity.findViewById<TextView>(R.id.tv_name_03).text="虚位以待"
                activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener(View.OnClickListener {

                })
            }
        }
        else
        {
            // Every slot is cleared here, so stale entries from an earlier, longer list do not
            // remain.
            showCircleImage(activity.findViewById(R.id.iv_head_01),R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_01).text="虚位以待"
            activity.findViewById<ImageView>(R.id.iv_head_01).setOnClickListener(View.OnClickListener {

            })
            showCircleImage(activity.findViewById(R.id.iv_head_02),R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_02).text="虚位以待"
            activity.findViewById<ImageView>(R.id.iv_head_02).setOnClickListener(View.OnClickListener {

            })
            showCircleImage(activity.findViewById(R.id.iv_head_03),R.drawable.icon_live_rank_normal_head)
            activity.findViewById<TextView>(R.id.tv_name_03).text="虚位以待"
            activity.findViewById<ImageView>(R.id.iv_head_03).setOnClickListener(View.OnClickListener {

            })
        }
    }
}
