/*
 * Renders each lecture entry as one thumbnail image and binds no text. LoadMoreModule supplies the
 * hooks for appending further pages of lectures.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.LectureListBean
import unnamed.showNormalImage

class CalligraphyInstructorAdapter : BaseQuickAdapter<LectureListBean.Data, BaseViewHolder>(R.layout.item_calligraphy_instructor),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: LectureListBean.Data) {
        showNormalImage(holder.getView(R.id.ivLectureHall), item.thumb)
    }
}
