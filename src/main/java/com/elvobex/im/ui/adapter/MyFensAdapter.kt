/*
 * Binds followers into item_my_fens with circular avatar, nickname, ID, a follow-back button
 * styled from is_follow, and a VIP badge. Taps on the button go to the item-child click listener.
 * convert reads only the item, so a changed follow state shows once the row is rebound.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyFensBean
import unnamed.showCircleImage

/**
 * 我的粉丝适配器
 */
class MyFensAdapter : BaseQuickAdapter<MyFensBean.Data, BaseViewHolder>(R.layout.item_my_fens), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvHuGuan)
    }

    override fun convert(holder: BaseViewHolder, item: MyFensBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.user.avatar)
        holder.setText(R.id.tvNick, item.user.user_nickname).setText(R.id.tvId, "ID:${item.user.id}")
        val btn = holder.getView<TextView>(R.id.tvHuGuan)
        // An is_follow of 0 shows 回关 in white on shape_my_fens_bg1. Any other value shows 已互关 in
        // color_deep_red7 on shape_my_fens_bg.
        if (item.is_follow == 0) {
            btn.text = "回关"
            btn.setTextColor(ContextCompat.getColor(context, R.color.white))
            btn.background = ContextCompat.getDrawable(context, R.drawable.shape_my_fens_bg1)
        } else {
            btn.text = "已互关"
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
            btn.background = ContextCompat.getDrawable(context, R.drawable.shape_my_fens_bg)
        }
        val tag = holder.getView<ImageView>(R.id.ivVipTag)
        // Any nonzero is_vip shows the badge. The GONE branch clears the badge from recycled rows.
        if (item.user.is_vip == 0) {
            tag.visibility = View.GONE
        } else {
            tag.visibility = View.VISIBLE
        }
    }
}
