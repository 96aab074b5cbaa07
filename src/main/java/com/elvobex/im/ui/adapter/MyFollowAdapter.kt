/*
 * Binds followed users into item_my_follow from each item's be_user, showing circular avatar,
 * nickname, ID and VIP badge. Paging comes through LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyFollowBean
import unnamed.showCircleImage

/**
 * 我的关注适配器
 */
class MyFollowAdapter : BaseQuickAdapter<MyFollowBean.Data, BaseViewHolder>(R.layout.item_my_follow), LoadMoreModule {
    init {
        // Registers tvHuGuan for item-child clicks. convert never changes its text or style, so
        // those come from the layout.
        addChildClickViewIds(R.id.tvHuGuan)
    }

    override fun convert(holder: BaseViewHolder, item: MyFollowBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.be_user.avatar)

        holder.setText(R.id.tvNick, item.be_user.user_nickname).setText(R.id.tvId, "ID:${item.be_user.id}")
        val tag = holder.getView<ImageView>(R.id.ivVipTag)
        // Only an is_vip of 0 hides the badge. Setting both states keeps recycled rows correct.
        if (item.be_user.is_vip == 0) {
            tag.visibility = View.GONE
        } else {
            tag.visibility = View.VISIBLE
        }
    }
}
