/*
 * Binds calligraphy contest search results to rows with a circular avatar, name, area and intro.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.SearchCSUserBean
import unnamed.showCircleImage

/**
 * 书法大赛 搜索参赛选手适配器
 */
class SearchCSUserAdapter :
    BaseQuickAdapter<SearchCSUserBean.Data, BaseViewHolder>(R.layout.item_search_c_s_user) {
    override fun convert(holder: BaseViewHolder, item: SearchCSUserBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.avatar)
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvArea, item.area_name)
            .setText(R.id.tvIntro, item.intro)
    }
}
