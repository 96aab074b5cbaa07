/*
 * Binds collected fonts into item_my_font_collect, showing each font's name and count.
 * LoadMoreModule supports paging.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyCollectFontBean

/**
 * 我收藏的字体适配器
 */
class MyFontCollectAdapter :
    BaseQuickAdapter<MyCollectFontBean.Data, BaseViewHolder>(R.layout.item_my_font_collect), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyCollectFontBean.Data) {
        // The string template turns count into text. A bare Int would select the setText overload
        // that takes a string resource id.
        holder.setText(R.id.tvFontType, item.name).setText(R.id.tvFontDownload, "${item.count}")
    }
}
