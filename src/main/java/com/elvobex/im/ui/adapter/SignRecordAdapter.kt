/*
 * Binds each sign-in cycle entry to a row of item_sign_record, choosing the row's background from
 * its signed flag and its gift icon from is_gift. BaseQuickAdapter calls convert for each row it
 * binds, and no state is kept between rows.
 */
package com.elvobex.im.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.SignInfoBean

class SignRecordAdapter :
    BaseQuickAdapter<SignInfoBean.CycleInfo, BaseViewHolder>(R.layout.item_sign_record) {

    override fun convert(holder: BaseViewHolder, item: SignInfoBean.CycleInfo) {
        val fl = holder.getView<FrameLayout>(R.id.frameLayout1)
        val ivType = holder.getView<ImageView>(R.id.ivType)
        val view = holder.getView<View>(R.id.view1)
        // getItemPosition looks up the item's index in the adapter data, so view1 is visible only
        // for the entry at index 0 and hidden on the other rows.
        view.visibility = if (getItemPosition(item) == 0) View.VISIBLE else View.GONE

        // Only signed == 1 counts as signed; any other value, such as 0, takes the unsigned
        // branch.
        if (item.signed == 1) {
            fl.background = ContextCompat.getDrawable(context, R.drawable.ic_sign_flag)
            ivType.visibility = View.GONE
        } else {
            fl.background = ContextCompat.getDrawable(context, R.drawable.ic_sign_record_middle_bg)
            // The gift icon is shown only on unsigned entries with is_gift == 1, because the
            // signed branch hides it whatever is_gift holds.
            ivType.visibility = if (item.is_gift == 1) View.VISIBLE else View.GONE
        }
    }
}
