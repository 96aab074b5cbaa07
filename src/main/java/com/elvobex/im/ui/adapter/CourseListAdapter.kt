/*
 * Binds each course chapter to a row with its cover, its name and a play or lock icon. The title
 * is deep red when the item's isSelected flag is set and gray otherwise, so the caller marks a
 * chapter by changing that flag and refreshing. The icon is chosen from is_free, vip_is_free,
 * is_buy and the cached user's is_vip.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.utils.CacheUtils

import unnamed.showNormalImage

/**
 * 课程列表适配器
 *
 */
class CourseListAdapter :
   BaseQuickAdapter<EducationCourseDetailsBean.Chapter, BaseViewHolder>(R.layout.item_course_list) {

   /**
    * Read from the cache on first use and then kept for this adapter's lifetime, so the cache is
    * not read again on later binds.
    */
   private val mUserInfo: UserInfoBean.UserInfo? by lazy {
      CacheUtils.getUserInfo()
   }

   override fun convert(holder: BaseViewHolder, item: EducationCourseDetailsBean.Chapter) {
      //加载封面
      val coverImg = holder.getView<ImageView>(R.id.coverImg)
      coverImg
         .showNormalImage(item.cover)

      val tvTitle = holder.getView<TextView>(R.id.tvTitle)

      holder
         .setText(R.id.tvTitle, item.name)

      if (item.isSelected) {
         tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red))
      } else {
         tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
      }

      //视频状态图片
      val ivVideoStatus = holder.getView<ImageView>(R.id.ivVideoStatus)
      //是否免费 1免费 0不免费
      if (item.is_free == 1) {
         ivVideoStatus.showNormalImage(R.drawable.ic_course_play)
      } else {
         //会员免费
         if (item.vip_is_free == 1) {
            // For a chapter free to VIPs, a user with non-zero is_vip gets the play icon; a
            // non-VIP user gets it only when is_buy is 1, so is_vip 0 and is_buy 0 gives the lock.
            // This branch runs only when cached user info exists.
            mUserInfo?.let {
               if (mUserInfo!!.is_vip == 0) {
                  //是否购买
                  if (item.is_buy == 1) {
                     ivVideoStatus.showNormalImage(R.drawable.ic_course_play)
                  } else {
                     ivVideoStatus.showNormalImage(R.drawable.ic_course_lock)
                  }
               } else {
                  ivVideoStatus.showNormalImage(R.drawable.ic_course_play)
               }
            }

         } else {
            //是否购买
            if (item.is_buy == 1) {
               ivVideoStatus.showNormalImage(R.drawable.ic_course_play)
            } else {
               ivVideoStatus.showNormalImage(R.drawable.ic_course_lock)
            }
         }
      }
   }
}
