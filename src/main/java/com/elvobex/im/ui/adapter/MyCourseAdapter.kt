/*
 * Binds the user's courses into item_my_course with cover, name, type label and episode count.
 * LoadMoreModule supports paged loading.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyCourseBean
import unnamed.showNormalImage

/**
 * 我的课程适配器
 */
class MyCourseAdapter : BaseQuickAdapter<MyCourseBean.Data, BaseViewHolder>(R.layout.item_my_course), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyCourseBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvType, item.type_str)
            .setText(R.id.tvEpisode, "${item.num}集")
        // Both branches set visibility because row views are recycled. Without the VISIBLE branch,
        // a row hidden for an empty type would stay hidden when reused for a course that has a
        // type.
        if (item.type_str.isNotEmpty()) {
            holder.getView<TextView>(R.id.tvType).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tvType).visibility = View.GONE
        }
    }
}
