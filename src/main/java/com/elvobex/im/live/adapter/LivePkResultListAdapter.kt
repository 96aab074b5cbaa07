/*
 * Binds one PK result row per item: an avatar in a circle, the nickname and the total coin count
 * with a suffix. The rank comes from the row's adapter position, not from the item. The first
 * three rows show a rank icon and hide the number text, and later rows show the number instead.
 * LoadMoreModule adds the library's load-more support to this list.
 */
package com.elvobex.im.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.PkResultGiftListBean
import unnamed.showCircleImage
import unnamed.showNormalImage

class LivePkResultListAdapter :
    BaseQuickAdapter<PkResultGiftListBean.DataX, BaseViewHolder>(R.layout.item_rv_pk_result_listy,
        null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PkResultGiftListBean.DataX) {
           // Both views are set in every branch, so a recycled holder never keeps the icon or
           // number from its previous position.
           when (holder.adapterPosition) {
            0 -> {
                holder.setGone(R.id.number_icon,false)
                holder.setGone(R.id.number,true)
                showNormalImage(holder.getView<ImageView>(R.id.number_icon),R.drawable.icon_pk_rank_one)
            }
            1 -> {
                holder.setGone(R.id.number_icon,false)
                holder.setGone(R.id.number,true)
                showNormalImage(holder.getView<ImageView>(R.id.number_icon),R.drawable.icon_pk_rank_two)
            }
            2 -> {

                holder.setGone(R.id.number_icon,false)
                holder.setGone(R.id.number,true)
                showNormalImage(holder.getView<ImageView>(R.id.number_icon),R.drawable.icon_pk_rank_three)
            }
            else->{
                holder.setGone(R.id.number_icon,true)
                holder.setGone(R.id.number,false)
                // Position is zero-based, so the row at position 3 shows "4".
                holder.setText(R.id.number,"${holder.adapterPosition + 1}")

            }

        }
        showCircleImage(holder.getView<ImageView>(R.id.head_pic),item.user.avatar)
        holder.setText(R.id.name, item.user.user_nickname).setText(R.id.btn_gold,"${item.total_all_coin}墨豆")


    }
}
