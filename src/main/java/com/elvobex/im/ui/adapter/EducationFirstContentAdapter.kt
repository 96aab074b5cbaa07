/*
 * Binds each recommended section to a titled row holding a two-column grid of its courses, built
 * by a new EducationSecondContentAdapter on every bind. Tapping a course opens
 * EducationDetailsActivity with that course's id. Taps on the refresh and content views go to the
 * child-click listener the screen sets on this adapter.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.ui.activity.EducationDetailsActivity
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage

class EducationFirstContentAdapter :
    BaseQuickAdapter<EducationHomeBean.Tuijian, BaseViewHolder>(R.layout.item_education_first_content) {

    init {
        // Registering tvRefresh and llContent makes the base adapter forward their clicks to its
        // child click listener, so the screen can tell a refresh tap from a content tap.
        addChildClickViewIds(R.id.tvRefresh, R.id.llContent)
    }

    override fun convert(holder: BaseViewHolder, item: EducationHomeBean.Tuijian) {
        holder.setText(R.id.tvTitle, item.name)
        val rvGoods = holder.getView<RecyclerView>(R.id.rvGoods)
        val educationSecondContentAdapter = EducationSecondContentAdapter()
        rvGoods.init(GridLayoutManager(context, 2), educationSecondContentAdapter)
        educationSecondContentAdapter.setList(item.data)
        educationSecondContentAdapter.setNbOnItemClickListener { _, _, position ->
            val data = educationSecondContentAdapter.getItem(position)
            EducationDetailsActivity.actionStart(context, data.id)
        }
        val ivTitle = holder.getView<ImageView>(R.id.ivTitle)
        // An empty icon string skips the image load.
        if (item.icon.isNotEmpty()) {
            ivTitle.showNormalImage(item.icon)
        }
    }
}
