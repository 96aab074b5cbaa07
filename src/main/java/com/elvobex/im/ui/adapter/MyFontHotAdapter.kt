/*
 * Binds popular fonts into item_my_font_hot with name and count, and supports paged loading
 * through LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.HotFontBean

/**
 * 热门字体适配器
 */
class MyFontHotAdapter : BaseQuickAdapter<HotFontBean.Data, BaseViewHolder>(R.layout.item_my_font_hot), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HotFontBean.Data) {
        // count is turned into a string so setText shows the number instead of treating it as a
        // resource id.
        holder.setText(R.id.tvFontType, item.name).setText(R.id.tvFontDownload, "${item.count}")
    }
}
