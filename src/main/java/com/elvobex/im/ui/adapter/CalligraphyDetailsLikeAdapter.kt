/*
 * Shows the avatars of users who liked a calligraphy work, each cropped to a circle with
 * showCircleImage, with no text or click handling.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyDetailsBean
import unnamed.showCircleImage

class CalligraphyDetailsLikeAdapter: BaseQuickAdapter<CalligraphyDetailsBean.DoLike, BaseViewHolder>(R.layout.item_calligraphy_details_like) {

    override fun convert(holder: BaseViewHolder, item: CalligraphyDetailsBean.DoLike) {
        holder.getView<ImageView>(R.id.ivUserHeadImg).showCircleImage(item.avatar)
    }
}
