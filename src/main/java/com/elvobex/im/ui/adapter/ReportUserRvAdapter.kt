/*
 * Lists report reasons as plain text rows, each with a selection marker that the page toggles.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R

/**
 * 举报原因列表适配器
 * 选中标记（tv_selected）默认隐藏，由页面在点击时切换
 */
class ReportUserRvAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_user) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
        // Every rebind hides the marker again, so a marker the page showed is lost when the row is
        // rebound.
        holder.getView<View>(R.id.tv_selected).visibility = View.GONE
    }
}
