/*
 * Base for banner pager adapters that holds the shared data list and the click and data-update
 * listeners. Subclasses report the real item count through getRealCount, separate from any looping
 * page count.
 */
package com.elvobex.im.ui.adapter

import androidx.viewpager.widget.PagerAdapter

abstract class BaseViewPagerAdapter : PagerAdapter() {
    var data: MutableList<Any> = ArrayList()

    var onPagerClickListener: OnItemClickListener? = null
    abstract fun getRealCount(): Int

    var onDataUpdateListener: OnDataUpDataListener? = null

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(onPagerClickListener: OnItemClickListener) {
        this.onPagerClickListener = onPagerClickListener
    }

    fun setOnDataUpDataListener(onDataUpdateListener: OnDataUpDataListener) {
        this.onDataUpdateListener = onDataUpdateListener
    }

    fun replaceData(infos: List<Any>) {
        // The list is copied only when it differs by equality or size. The refresh and the
        // listener call run every time and report the real size.
        if (infos != data || infos.size != data.size) {

                data.clear()
                data.addAll(infos)

        }
        //这里还是需要调用notifyDataSetChanged来更新的
        notifyDataSetChanged()
        if (onDataUpdateListener != null) {
            onDataUpdateListener!!.onDataUpdata(data.size)
        }
    }

    interface OnDataUpDataListener {
        /**
         * 提供真实的数据被改变了
         *
         * @param realSize 真实的轮播广告图数量
         */
        fun onDataUpdata(realSize: Int)
    }

}
