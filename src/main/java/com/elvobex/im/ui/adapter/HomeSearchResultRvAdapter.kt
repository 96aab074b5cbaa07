/*
 * Shows search results as user rows with nickname, city and avatar, and supports paged loading
 * through LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.HomeSearchResultBean
import unnamed.showCircleImage

class HomeSearchResultRvAdapter :
    BaseQuickAdapter<HomeSearchResultBean.DataX, BaseViewHolder>(
        R.layout.item_search_rv_list
    ),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: HomeSearchResultBean.DataX) {
        holder.setText(R.id.tv_name, item.user_nickname)
            .setText(R.id.tv_address, item.city_name)
        holder.getView<ImageView>(R.id.iv_head).showCircleImage(item.avatar)

        // An online_status below 2, such as 0 or 1, hides tv_living, and 2 or more shows it,
        // because setGone with true hides the view.
        if (item.daren_user.online_status <2) holder.setGone(R.id.tv_living,true) else  holder.setGone(R.id.tv_living,false)
    }
}
