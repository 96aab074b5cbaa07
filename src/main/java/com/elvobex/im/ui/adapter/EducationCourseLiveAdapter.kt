/*
 * Binds each live-course item to a row with cover image, avatar, title and host nickname;
 * implementing LoadMoreModule lets the base adapter offer load-more paging as the list reaches its
 * end.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationCourseLiveBean
import unnamed.showCircleImage
import unnamed.showNormalImage

class EducationCourseLiveAdapter :
    BaseQuickAdapter<EducationCourseLiveBean.Data, BaseViewHolder>(R.layout.item_education_course_live),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: EducationCourseLiveBean.Data) {
        holder.getView<ImageView>(R.id.ivImg).showNormalImage(item.cover_img)
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.avatar)
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvName,item.user_nickname)
    }
}
