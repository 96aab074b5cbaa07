/*
 * Shows sponsors in one of two looks: preset entries appear as a bare name in tvSponsor1, and the
 * others as a logo card with the name in tvSponsor.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CSMainBean

import unnamed.showRoundImage

class SponsorAdapter :
    BaseQuickAdapter<CSMainBean.Sponsor.Data, BaseViewHolder>(R.layout.item_sponsor) {

    override fun convert(holder: BaseViewHolder, item: CSMainBean.Sponsor.Data) {
        val ivImage = holder.getView<ImageView>(R.id.ivLogo)
        val tvSponsor = holder.getView<TextView>(R.id.tvSponsor)
        val tvSponsor1 = holder.getView<TextView>(R.id.tvSponsor1)
        val llImage = holder.getView<CardView>(R.id.llImage)

        // Each branch sets the visibility of all three views, because a recycled holder may last
        // have been bound in the other branch and would otherwise keep that branch's views.
        if (item.isPreset) {
            llImage.visibility = View.GONE
            tvSponsor.visibility = View.GONE
            tvSponsor1.visibility = View.VISIBLE
            tvSponsor1.text = item.name
        } else {
            llImage.visibility = View.VISIBLE
            tvSponsor.visibility = View.VISIBLE
            tvSponsor1.visibility = View.GONE
            // showRoundImage is an ImageView extension that is given item.logo here; the card and
            // its image are made visible only in this branch.
            ivImage.showRoundImage(item.logo)
            tvSponsor.text = item.name
        }
    }
}
