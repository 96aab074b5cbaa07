/*
 * Binds each public-benefit article to a row with its cover image, title, intro text and creation
 * time, all taken directly from the item.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BenefitMainBean

import unnamed.showNormalImage

/**
 * 公益捐赠动态列表适配器
 *
 */
class DonationTrendAdapter :
   BaseQuickAdapter<BenefitMainBean.Article, BaseViewHolder>(R.layout.item_donation_trend) {

   override fun convert(holder: BaseViewHolder, item: BenefitMainBean.Article) {


      //加载封面
      val coverImg = holder.getView<ImageView>(R.id.coverImg)
      coverImg
         .showNormalImage(item.cover)
      holder
         .setText(R.id.tvTitle, item.title)
         .setText(R.id.tvContent, item.intro)
         .setText(R.id.tvTime, item.create_time)

   }
}
