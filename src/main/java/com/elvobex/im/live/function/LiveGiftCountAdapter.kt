/*
 * RecyclerView adapter over a fixed list of gift quantities shown as text rows. One shared click
 * listener reads the row index stored in the view tag at bind time and passes the quantity string
 * and index to the listener set from outside.
 */
package com.elvobex.im.live.function

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R

/**
 * 礼物数量选择弹窗适配器
 * 列表是倒序排列的（reverseLayout），第一个数量显示在最下面，紧挨着数量按钮
 */
class LiveGiftCountAdapter(context: Context?) : RecyclerView.Adapter<LiveGiftCountAdapter.Vh>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private val mList = listOf("1", "10", "66", "99", "188", "520", "1314")
    private var mOnItemClickListener: OnItemClickListener<String>? = null

    private val mOnClickListener = View.OnClickListener { v ->
        val position = v.tag as? Int ?: return@OnClickListener
        mOnItemClickListener?.onItemClick(mList[position], position)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<String>?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(mInflater.inflate(R.layout.item_live_gift_count, parent, false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        holder.mText.text = mList[position]
        // The index is stored on the view so one listener instance can serve every row.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(mOnClickListener)
    }

    override fun getItemCount(): Int = mList.size

    class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mText: TextView = itemView.findViewById(R.id.text)
    }
}
