/*
 * Binds team members under the user into item_my_subordinates with avatar, nickname, creation
 * time, total_consume and total_yongjin. Paged loading comes through LoadMoreModule.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyTeamBean
import unnamed.showNormalImage

/**
 * 我的下级适配器
 */
class MySubordinatesAdapter :
    BaseQuickAdapter<MyTeamBean.Data, BaseViewHolder>(R.layout.item_my_subordinates),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MyTeamBean.Data) {
        helper.getView<ImageView>(R.id.civAvatar).showNormalImage(item.avatar)
        // The values are passed to setText unchanged, so they appear exactly as received. No
        // currency sign or formatting is added here.
        helper.setText(R.id.tvNick, item.nickname)
            .setText(R.id.tvCreateTime, item.createtime)
            .setText(R.id.tvTotalConsume, item.total_consume)
            .setText(R.id.tvTotalYongjin, item.total_yongjin)
    }
}
