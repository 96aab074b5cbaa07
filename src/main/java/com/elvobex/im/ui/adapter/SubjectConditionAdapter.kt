/*
 * Shows subject (Kemu) entries as selectable labels, reusing the item_grade_condition layout.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationMiddleCategoryBean

class SubjectConditionAdapter : BaseQuickAdapter<EducationMiddleCategoryBean.Kemu, BaseViewHolder>(R.layout.item_grade_condition) {
    override fun convert(holder: BaseViewHolder, item: EducationMiddleCategoryBean.Kemu) {
        val tvGrade = holder.getView<TextView>(R.id.tvName)
        tvGrade.text = item.name
        // Selection comes from item.select and is written on every bind, so the row's look follows
        // the data.
        tvGrade.isSelected = item.select
    }
}
