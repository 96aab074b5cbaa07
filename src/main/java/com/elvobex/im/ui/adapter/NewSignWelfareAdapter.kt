/*
 * Renders sign-in task rows. Each task's title, a completion label and its two reward counts are
 * set as text, and then reward_type decides which reward views, and the spacer between them, are
 * visible.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.SignInfoBean

/**
 * 新签到福利适配器
 */
class NewSignWelfareAdapter: BaseQuickAdapter<SignInfoBean.Task, BaseViewHolder>(R.layout.item_new_sign_welfare) {
    override fun convert(holder: BaseViewHolder, item: SignInfoBean.Task) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvStatus, if (item.is_ok == 1) "完成" else "未完成")
            .setText(R.id.tvExp, "X ${item.reward_jingyan}")
            .setText(R.id.tvGift, "X ${item.reward_gift}")
        val tvExp = holder.getView<TextView>(R.id.tvExp)
        val tvGift = holder.getView<TextView>(R.id.tvGift)
        val marginView = holder.getView<View>(R.id.marginView)
        // Type 1 shows only the exp view, type 2 only the gift view, and type 3 shows both plus
        // marginView; any other value leaves visibility as the recycled holder last had it.
        when (item.reward_type){
            1->{
                tvGift.visibility = View.GONE
                tvExp.visibility = View.VISIBLE
                marginView.visibility = View.GONE
            }
            2->{
                tvExp.visibility = View.GONE
                tvGift.visibility = View.VISIBLE
                marginView.visibility = View.GONE
            }
            3->{
                tvGift.visibility = View.VISIBLE
                tvExp.visibility = View.VISIBLE
                marginView.visibility = View.VISIBLE
            }
        }
    }
}
