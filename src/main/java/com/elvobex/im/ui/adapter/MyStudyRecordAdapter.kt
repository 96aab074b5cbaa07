/*
 * Binds study history into item_my_study_record with cover, name, type label and episode count,
 * and hides the label when there is no type. In delete mode it shows a select mark on each row.
 * setDel flips that mode for all rows, each mark follows its item's select flag, and
 * LoadMoreModule provides paging.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyStudyRecordBean
import unnamed.showNormalImage

/**
 * 我的学习记录适配器
 */
class MyStudyRecordAdapter :
    BaseQuickAdapter<MyStudyRecordBean.Data, BaseViewHolder>(R.layout.item_my_study_record), LoadMoreModule {

    private var mIsDel = false

    override fun convert(holder: BaseViewHolder, item: MyStudyRecordBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvType, item.type_str)
            .setText(R.id.tvEpisode, "${item.num}集")
        // isNullOrEmpty hides the label when type_str is null as well as when it is empty. The
        // VISIBLE branch restores the label on recycled rows.
        if (item.type_str.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tvType).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tvType).visibility = View.VISIBLE
        }

        val s = holder.getView<ImageView>(R.id.ivSelect)
        // The mark is loaded only in delete mode, as ic_pay_select or ic_pay_unselect from
        // item.select. Outside that mode it is removed from the layout.
        if (mIsDel) {
            s.visibility = View.VISIBLE
            if (item.select) {
                s.showNormalImage(R.drawable.ic_pay_select)
            } else {
                s.showNormalImage(R.drawable.ic_pay_unselect)
            }
        } else {
            s.visibility = View.GONE
        }
    }

    /**
     * Rows already bound keep their old mark until the host rebinds them.
     */
    fun setDel(isDel: Boolean) {
        mIsDel = isDel
    }
}
