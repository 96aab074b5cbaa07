/*
 * Binds each recent-visit entry to its row: the visitor's round avatar, nickname, a sex-and-age
 * label and the visit time, with LoadMoreModule adding paging.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.RecentVisitBean
import unnamed.showCircleImage

/**
 * 最近来访适配器
 */
class RecentVisitAdapter :
    BaseQuickAdapter<RecentVisitBean.Data, BaseViewHolder>(R.layout.item_recent_visit),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecentVisitBean.Data) {
        val user = item.user
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(user.avatar)
        // 性别：1 男 2 女
        val sex = when (user.sex) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
        // Unknown sex codes give an empty string and drop the prefix, e.g. sex 2, age 25 gives 女
        // 25岁, while sex 0 gives 25岁.
        holder.setText(R.id.tvNick, user.user_nickname)
            .setText(R.id.tvAge, if (sex.isEmpty()) "${user.age}岁" else "$sex ${user.age}岁")
            .setText(R.id.tvTime, "${item.last_look_time} 来访")
    }
}
