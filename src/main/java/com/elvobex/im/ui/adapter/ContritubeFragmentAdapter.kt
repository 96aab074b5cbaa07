/*
 * Renders contribution ranking rows. The row position decides the rank marker, and the type passed
 * to the constructor decides whether a coin total is shown. Ranks come from the holder's adapter
 * position rather than from the data, so the order of the list alone sets each rank.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.PayoutRankingResponse
import unnamed.showCircleImage

class ContritubeFragmentAdapter(var type: Int) : BaseQuickAdapter<PayoutRankingResponse.DataX, BaseViewHolder>(R.layout.item_live_contribute),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: PayoutRankingResponse.DataX) {

        // Positions 0 to 2 hide the number text and show a medal drawable. From position 3 on, the
        // icon is hidden and the text shows position+1, so position 3 reads "4".
        if(holder.adapterPosition==0){
            holder.setGone(R.id.number_icon,false)
            holder.setGone(R.id.number,true)
            holder.setImageResource(R.id.number_icon,R.drawable.contribute_1)
        }else if(holder.adapterPosition==1){
            holder.setGone(R.id.number_icon,false)
            holder.setGone(R.id.number,true)
            holder.setImageResource(R.id.number_icon,R.drawable.contribute_2)
        }else if(holder.adapterPosition==2){
            holder.setGone(R.id.number_icon,false)
            holder.setGone(R.id.number,true)
            holder.setImageResource(R.id.number_icon,R.drawable.contribute_3)
        }else{
            holder.setGone(R.id.number_icon,true)
            holder.setGone(R.id.number,false)
            holder.setText(R.id.number,(holder.adapterPosition+1).toString())
        }
        showCircleImage(holder.getView<ImageView>(R.id.headIcon),item.avatar)
        holder.setText(R.id.name,item.user_nickname)
        // A type of 0 hides the coin button. Any other type shows total_coin followed by the 墨豆
        // unit label.
        if(type==0){
            holder.setGone(R.id.btn_gold,true)
        }else{
            holder.setGone(R.id.btn_gold,false)
            holder.setText(R.id.btn_gold,"${item.total_coin}墨豆")
        }

    }
}
