/*
 * Supplies the cards of a StackLayout from a fixed list of font search results, and the layout
 * calls getItemCount, onCreateViewHolder and onBindViewHolder. onCreateViewHolder wires the
 * collect and share icons to one shared OnClickListener, and onBindViewHolder fills the title,
 * image and collect icon for a position. The caller tells the two taps apart by the view passed to
 * onItemClick.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.CalligraphyFontSearchBean
import com.elvobex.im.ui.widget.stacklayout.StackLayout
import unnamed.showNormalImage

class CalligraphyFontDetailsAdapter(
    val context: Context,
    val datas: List<CalligraphyFontSearchBean.Data>
) :
    StackLayout.Adapter<CalligraphyFontDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : StackLayout.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is built and reused on every bind.
         */
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCollect: ImageView = itemView.findViewById(R.id.ivCollect)
        val ivContent: ImageView = itemView.findViewById(R.id.ivContent)
        val ivShare: ImageView = itemView.findViewById(R.id.ivShare)
    }


    /**
     * Null until setOnClickListener is called, so taps made before then are dropped by the safe
     * call.
     */
    private var mOnClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_calligraphy_font_details, parent, false)
        val viewHolder = ViewHolder(itemView)
        // The position reported is the one passed when this holder was created, not the one it was
        // bound to later.
        viewHolder.ivCollect.setOnClickListener {
            mOnClickListener?.onItemClick(it, position)
        }
        viewHolder.ivShare.setOnClickListener {
            mOnClickListener?.onItemClick(it, position)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datas[position]
        // The title joins name, cname and tname with bullet separators, in that order.
        holder.tvName.text = "${data.name} • ${data.cname} • ${data.tname}"
        holder.ivContent.showNormalImage(data.cover)
        // Only is_collect equal to 1 shows the collected icon, and any other value shows the
        // uncollected one.
        if (data.is_collect == 1) {
            holder.ivCollect.showNormalImage(R.drawable.ic_calligraphy_font_collect)
        } else {
            holder.ivCollect.showNormalImage(R.drawable.ic_calligraphy_font_uncollect)
        }
    }

    override fun getItemCount(): Int {
        // The count follows datas, which this adapter never changes, so the card count is fixed
        // for the adapter's lifetime.
        return datas.size
    }


}
