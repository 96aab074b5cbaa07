/*
 * Shows wish-list gifts with icon and delivered/total progress, enlarging the checked row and
 * revealing its send button. Clicks on the gift area and the send button reach the adapter's
 * child-click listener, and the isckecked flag each bind reads decides which row is scaled.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveWishListBean

class LiveHeartGiftRvAdapter : BaseQuickAdapter<LiveWishListBean.Wish, BaseViewHolder>(R.layout.item_live_heart_gift_content) {

    init {
        // Registering these ids makes the library forward taps on rl_gift and tv_send to the
        // child-click listener instead of the row click.
        addChildClickViewIds(R.id.rl_gift)
        addChildClickViewIds(R.id.tv_send)
    }

    override fun convert(helper: BaseViewHolder, item: LiveWishListBean.Wish) {
        Glide.with(helper.itemView.context)
            .load(item.gift.icon_img)
            .into(helper.getView<ImageView>(R.id.iv_gift))
        // Progress reads delivered over num, e.g. 3 of 10 gives "3/10".
        helper.setText(R.id.tv_process, "${item.delivered}/${item.num}")

        if (item.isckecked) { //选中
            scaleUp(helper.itemView)
            helper.setVisible(R.id.tv_send, true)
        } else { //未选中
            // Unchecked rows animate back to 1x, so a recycled view that was enlarged shrinks
            // back.
            scaleDown(helper.itemView)
            helper.setVisible(R.id.tv_send, false)
        }
    }

    //选中放大
    private fun scaleUp(view: View) {
        ViewCompat.animate(view)
            .setDuration(200)
            .scaleX(1.2f)
            .scaleY(1.2f)
            .start()
    }

    //未选中缩小
    private fun scaleDown(view: View) {
        ViewCompat.animate(view)
            .setDuration(200)
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

}
