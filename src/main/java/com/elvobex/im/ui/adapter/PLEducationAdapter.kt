/*
 * Renders recommendation groups, where each row holds a title and a nested list of entries drawn
 * by PLEducationSecondAdapter. Tapping an inner entry opens its link_url in CommonWebActivity, and
 * taps on tvMore and tvRefresh go to the host's child click listener.
 */
package com.elvobex.im.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.PLEBean
import com.elvobex.im.ui.activity.CommonWebActivity
import unnamed.init
import unnamed.setNbOnItemClickListener

class PLEducationAdapter : BaseQuickAdapter<PLEBean.Tuijian, BaseViewHolder>(R.layout.item_popularize_law_education) {
    init {
        addChildClickViewIds(R.id.tvMore, R.id.tvRefresh)
    }

    override fun convert(holder: BaseViewHolder, item: PLEBean.Tuijian) {
        holder.setText(R.id.tvTitle, item.name)

        val rvPLESecond = holder.getView<RecyclerView>(R.id.rvPLESecond)
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous group's entries or click listener.
        val pleSecondAdapter = PLEducationSecondAdapter()
        rvPLESecond.init(LinearLayoutManager(context), pleSecondAdapter)
        rvPLESecond.isNestedScrollingEnabled = false
        pleSecondAdapter.setNbOnItemClickListener { _, _, position ->
            val item = pleSecondAdapter.getItem(position)
            CommonWebActivity.actionStart(context, item.link_url)
        }
        pleSecondAdapter.setList(item.data)
    }
}
