/*
 * Binds online viewers to rows showing a circular avatar over a rank background, where the first
 * three positions get distinct ranking artwork.
 */
package com.elvobex.im.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.OnLineUserInfo
import unnamed.showCircleImage

/**
 * 在线用户rv适配器
 */
class LiveOnlineUserRvAdapter : BaseQuickAdapter<OnLineUserInfo.HomeViewer, BaseViewHolder>(R.layout.item_live_online_user) {
    override fun convert(holder: BaseViewHolder, item: OnLineUserInfo.HomeViewer) {
        holder.getView<ImageView>(R.id.iv_head_online_user).showCircleImage(item.avatar)

        val ivBg = holder.getView<ImageView>(R.id.rl_bg)
        // The background follows the row's layout position, not any field of the viewer.
        when (holder.layoutPosition) {
            0 -> {
                ivBg.setImageResource(R.drawable.bg_liwubang_1)
            }
            1 -> {
                ivBg.setImageResource(R.drawable.bg_liwubang_2)
            }
            2 -> {
                ivBg.setImageResource(R.drawable.bg_liwubang_3)
            }
            else -> {
                // Resource 0 clears the image so a recycled top-three row doesn't keep its badge
                // at a later position.
                ivBg.setImageResource(0)
            }
        }
    }
}
