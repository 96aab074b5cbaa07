/*
 * Binds one course card inside a section's grid: cover, title, duration, learner count, update
 * time, a VIP badge and a single line joining its tags.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationHomeBean
import unnamed.showNormalImage

class EducationSecondContentAdapter :
    BaseQuickAdapter<EducationHomeBean.Tuijian.Data, BaseViewHolder>(R.layout.item_education_second_content) {

    override fun convert(holder: BaseViewHolder, item: EducationHomeBean.Tuijian.Data) {
        holder.getView<ImageView>(R.id.ivImg).showNormalImage(item.cover)
        // The learner count is the view number with a suffix appended, so 300 views shows
        // "300人已学".
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvDuration, item.shichang)
            .setText(R.id.tvLearn, item.views.toString() + "人已学")
            .setText(R.id.tvTime, item.update_time)
        //tag
        val ivTag = holder.getView<ImageView>(R.id.ivTag)
        // Only is_vip equal to 1 shows the badge; any other value hides it, which also resets
        // recycled cards.
        if (item.is_vip == 1) {
            ivTag.visibility = View.VISIBLE
        } else {
            ivTag.visibility = View.GONE
        }
        //biaoqian
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        val biaoqian = item.biaoqian
        // Null or empty tags hide the line, so the else branch always has at least one tag and a
        // leading bar for substring(1) to drop.
        if (biaoqian.isNullOrEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            var tag = ""
            for (s in biaoqian) {
                // Each tag is prefixed with a bar, so ["new","hot"] builds "|new|hot" and
                // substring(1) leaves "new|hot".
                tag += "|$s"
            }
            tvTag.visibility = View.VISIBLE
            val substring = tag.substring(1)
            tvTag.setText(substring)
        }
    }
}
