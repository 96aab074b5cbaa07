/*
 * Binds grade options to tvCondition, copying each item's select flag into the view's selected
 * state so that state-dependent styling in the layout can mark the chosen grade.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationMiddleCategoryBean

class GradeConditionAdapter :
    BaseQuickAdapter<EducationMiddleCategoryBean.Grade, BaseViewHolder>(R.layout.item_grade_condition) {
    override fun convert(holder: BaseViewHolder, item: EducationMiddleCategoryBean.Grade) {
        val tvCondition = holder.getView<TextView>(R.id.tvCondition)
        tvCondition.text = item.name
        tvCondition.isSelected = item.select
    }
}
