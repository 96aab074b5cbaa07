/*
 * Stores the follow status returned by the server and sets the follow button's label to match it.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

class PersonalDetailsActivityCreateObserverClosure2x1(private val activity: PersonalDetailsActivity) : (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {
        activity.mFollowState = it.follow_status
        // 0 means not followed, so the button offers 关注; any other value offers 取消关注.
        if(activity.mFollowState == 0){
            activity.findViewById<TextView>(R.id.tvFollow).text = "关注"
        }else{
            activity.findViewById<TextView>(R.id.tvFollow).text = "取消关注"
        }
    }
}
