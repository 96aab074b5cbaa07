/*
 * Binds each bottom recommendation of PLEBean to an item_ple_footer row, loading its cover into
 * ivPic through showNormalImage and setting its name as the title.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.PLEBean
import unnamed.showNormalImage

class PLEFooterAdapter : BaseQuickAdapter<PLEBean.BottomTuijian, BaseViewHolder>(R.layout.item_ple_footer) {
    override fun convert(holder: BaseViewHolder, item: PLEBean.BottomTuijian) {
        holder.getView<ImageView>(R.id.ivPic).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
    }
}
