/*
 * Reflects the result of a collect or like request. It shows the server message as a toast. It
 * then picks the view from activity.mEditType: tvCollect for "collect", tvRecommend for "like".
 * That view's icon and text become the selected state when is_ok is 1 and the unselected state
 * otherwise.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShopCollectAndLikeBean
import unnamed.toast

class ShopDetailsActivityCreateObserverClosure4x1(private val activity: ShopDetailsActivity): (ShopCollectAndLikeBean) -> Unit {
    override fun invoke(it: ShopCollectAndLikeBean) {
        toast(it.msg)
        // The branch comes from mEditType on the activity, so that field must already name the
        // action whose result this is; any other value leaves only the toast.
        when (activity.mEditType) {
            "collect" -> {
                if (it.is_ok == 1) {
                    activity.setIcon(activity.findViewById(R.id.tvCollect), R.drawable.ic_like_select, 1)
                    activity.findViewById<TextView>(R.id.tvCollect).text = "已收藏"
                } else {
                    activity.setIcon(activity.findViewById(R.id.tvCollect), R.drawable.ic_like, 1)
                    activity.findViewById<TextView>(R.id.tvCollect).text = "收藏"
                }
            }
            "like" -> {
                if (it.is_ok == 1) {
                    // The final setIcon argument is 2 here and 1 in the collect branch, matching
                    // the call used for each view.
                    activity.setIcon(activity.findViewById(R.id.tvRecommend), R.drawable.ic_shop_recommend1,
                        2)
                    activity.findViewById<TextView>(R.id.tvRecommend).text = "已推荐"
                } else {
                    activity.setIcon(activity.findViewById(R.id.tvRecommend), R.drawable.ic_shop_recommend,
                        2)
                    activity.findViewById<TextView>(R.id.tvRecommend).text = "推荐"
                }
            }
            else -> {

            }
        }
    }
}
