/*
 * Fills a row of users who appreciated something, showing only each user's avatar loaded with
 * showNormalImage and binding no text or clicks.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.UserDetailsBean
import unnamed.showNormalImage

class CSAdmireUserAdapter :
    BaseQuickAdapter<UserDetailsBean.Appreciation.AppreciationX, BaseViewHolder>(R.layout.item_c_s_admire_user) {
    override fun convert(holder: BaseViewHolder, item: UserDetailsBean.Appreciation.AppreciationX) {
        holder.getView<ImageView>(R.id.ivUserHeadImg).showNormalImage(item.avatar)
    }
}
