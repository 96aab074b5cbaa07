/*
 * Binds guard entries to rows with load-more support, showing avatar, nickname, level, guard days,
 * sex icon and coin contribution from each entry and its nested user.
 */
package com.elvobex.im.live.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.WULUResponse
import unnamed.showCircleImage

/**
 * 守护列表rv适配器
 */
class LiveGuardRvAdapter : BaseQuickAdapter<WULUResponse.DataX, BaseViewHolder>(R.layout.guard_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WULUResponse.DataX) {
        holder.getView<ImageView>(R.id.avatar).showCircleImage(item.user.avatar)

        holder.setText(R.id.name, item.user.user_nickname)
            .setText(R.id.level, "LV" + item.user.level)
            .setText(R.id.date, "守护" + item.day_time + "天")

        val sex = holder.getView<ImageView>(R.id.sex)
        // Sex 1 gets the male icon; any other value gets the female one.
        if (item.user.sex == 1){
            sex.setImageResource(R.drawable.ic_voice_sex_man)
        }else{
            sex.setImageResource(R.drawable.ic_voice_sex_women)
        }

        val contribution = holder.getView<TextView>(R.id.contribution)
        // A font tag colors only the coin amount orange, before the coin unit string.
        contribution.text = Html.fromHtml( "贡献  <font color='#ffa800'>" + item.coin + "</font>  " + context.getString(R.string.my_jinbi))

    }
}
