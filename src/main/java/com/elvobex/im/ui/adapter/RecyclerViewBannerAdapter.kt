/*
 * Feeds image urls to a RecyclerView used as a banner. Each page loads one url and reports its
 * index to a single optional click callback. Set the callback with setOnBannerItemClickListener
 * before the rows are bound or clicked.
 */
package com.elvobex.im.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import unnamed.showNormalImage

/**
 * 轮播图适配器（RecyclerView 实现的 Banner）
 * @param urls 轮播图片地址
 */
class RecyclerViewBannerAdapter(private val urls: List<String>) :
    RecyclerView.Adapter<RecyclerViewBannerAdapter.ViewHolder>() {

    /**
     * Null until set; a click made while it is null does nothing.
     */
    private var mOnBannerItemClickListener: ((position: Int) -> Unit)? = null

    /**
     * 轮播图点击，回调图片在 urls 中的位置
     */
    fun setOnBannerItemClickListener(listener: (position: Int) -> Unit) {
        mOnBannerItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recycler_view_banner, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returning early on an empty list also keeps the modulo below from dividing by zero.
        if (urls.isEmpty()) return
        // The modulo keeps the index inside urls: position 5 with three urls gives 2.
        val realPosition = position % urls.size
        holder.ivBanner.showNormalImage(urls[realPosition])
        holder.itemView.setOnClickListener {
            // The callback receives the index into urls, not the adapter position.
            mOnBannerItemClickListener?.invoke(realPosition)
        }
    }

    override fun getItemCount(): Int = urls.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBanner: ImageView = itemView.findViewById(R.id.ivBanner)
    }
}
