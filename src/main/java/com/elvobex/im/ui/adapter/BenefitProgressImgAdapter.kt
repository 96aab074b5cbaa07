/*
 * Shows each progress image url of a benefit project as one list item, loaded into ivImg with
 * showNormalImage.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import unnamed.showNormalImage

/**
 * 公益项目进展的图片
 */
class BenefitProgressImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_benefit_progress_img) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivImg).showNormalImage(item)
    }
}
