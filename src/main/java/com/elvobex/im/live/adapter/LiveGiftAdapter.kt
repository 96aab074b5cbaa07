/*
 * Grid adapter for one page of gifts that tracks a single checked position. Clicks and
 * setCheckedClick both go through checkItem, which first calls ActionListener.onCancel so the
 * owner can clear a checked gift elsewhere, then refreshes the old and new rows with a payload and
 * reports the chosen gift. Payload rebinds only toggle the highlight and icon scale and leave the
 * image and text untouched.
 */
package com.elvobex.im.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveGiftBean
import unnamed.showNormalImage

/**
 * 礼物面板一页礼物（4列网格）的适配器
 * 同一时间只有一个礼物被选中，选中时先通知外部取消其它页的选中
 *
 * @param mInflater 布局填充器
 * @param mList 本页的礼物
 * @param mUnit 价格单位
 */
class LiveGiftAdapter(
    private val mInflater: LayoutInflater,
    private val mList: MutableList<LiveGiftBean>,
    private val mUnit: String
) : RecyclerView.Adapter<LiveGiftAdapter.Vh>() {

    private var mRecyclerView: RecyclerView? = null
    private var mActionListener: ActionListener? = null

    /** 当前选中的位置，-1 为未选中 */
    private var mCheckedPosition = -1

    /**
     * Reads the adapter position that onBindViewHolder stored in the item's tag; a view without an
     * Int tag is ignored.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        val position = v.tag as? Int ?: return@OnClickListener
        checkItem(position)
    }

    interface ActionListener {
        /** 取消其它页的选中 */
        fun onCancel()

        /** 选中了礼物 */
        fun onItemChecked(item: LiveGiftBean)
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    /**
     * 选中指定位置的礼物（如从心愿单跳过来时定位礼物）
     */
    fun setCheckedClick(position: Int) {
        if (position < 0 || position >= mList.size) {
            return
        }
        checkItem(position)
    }

    private fun checkItem(position: Int) {
        // Choosing the gift that is already checked does nothing, so a second click never unchecks
        // it.
        if (position == mCheckedPosition) {
            return
        }
        // Called before any state changes. With LiveGiftPagerAdapter as owner and item 2 checked
        // on this page, clicking item 5 makes cancelChecked set -1 and refresh row 2 here, so old
        // is -1 and only row 5 is refreshed below.
        mActionListener?.onCancel()
        val old = mCheckedPosition
        mCheckedPosition = position
        if (old >= 0) {
            notifyItemChanged(old, PAYLOAD_CHECKED)
        }
        notifyItemChanged(position, PAYLOAD_CHECKED)
        mActionListener?.onItemChecked(mList[position])
    }

    /**
     * 取消选中
     */
    fun cancelChecked() {
        if (mCheckedPosition >= 0) {
            val old = mCheckedPosition
            mCheckedPosition = -1
            notifyItemChanged(old, PAYLOAD_CHECKED)
        }
    }

    /**
     * Drops the listener and, if the adapter is attached, cancels pending ViewCompat animations on
     * each visible child.
     */
    fun release() {
        mActionListener = null
        mRecyclerView?.let {
            for (i in 0 until it.childCount) {
                ViewCompat.animate(it.getChildAt(i)).cancel()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach, so release only touches a RecyclerView that still holds this adapter.
        mRecyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(mInflater.inflate(R.layout.item_live_gift, parent, false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int, payloads: MutableList<Any>) {
        // The only payload this adapter sends is PAYLOAD_CHECKED, so any payload means just the
        // checked look is refreshed.
        if (payloads.isNotEmpty()) {
            holder.setChecked(position == mCheckedPosition)
            return
        }
        // The default implementation calls the two-argument onBindViewHolder below for a full
        // bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val bean = mList[position]
        holder.mIcon.showNormalImage(bean.icon_img)
        holder.mName.text = bean.name
        // The unit is appended with no space: coin 30 with unit U shows 30U.
        holder.mPrice.text = "${bean.coin}$mUnit"
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(mOnClickListener)
        holder.setChecked(position == mCheckedPosition)
    }

    override fun getItemCount(): Int = mList.size

    class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIcon: ImageView = itemView.findViewById(R.id.icon)
        val mName: TextView = itemView.findViewById(R.id.name)
        val mPrice: TextView = itemView.findViewById(R.id.price)

        /** 选中时放大图标并显示高亮背景 */
        fun setChecked(checked: Boolean) {
            itemView.isSelected = checked
            itemView.setBackgroundColor(if (checked) CHECKED_BG else Color.TRANSPARENT)
            val scale = if (checked) 1.15f else 1f
            // The checked icon animates to 115% size over 150 ms and goes back to 100% when
            // unchecked.
            ViewCompat.animate(mIcon).setDuration(150).scaleX(scale).scaleY(scale).start()
        }
    }

    companion object {
        private const val PAYLOAD_CHECKED = "checked"
        /**
         * ARGB colour: white with alpha 0x33, a faint highlight.
         */
        private val CHECKED_BG = Color.parseColor("#33FFFFFF")
    }
}
