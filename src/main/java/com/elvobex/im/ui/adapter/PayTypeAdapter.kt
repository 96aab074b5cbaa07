/*
 * Lists payment methods with an icon, a name and a selection mark. The mark reflects only each
 * item's select flag, so showing a different selection means changing those flags and rebinding
 * the rows.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.PayTypeBean
import unnamed.showNormalImage

class PayTypeAdapter : BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.item_pay_type) {
    override fun convert(holder: BaseViewHolder, item: PayTypeBean) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        ivIcon.showNormalImage(item.icon)
        holder.setText(R.id.tvName, item.name)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        if (item.select) {
            ivSelect.showNormalImage(R.drawable.ic_pay_select)
        } else {
            ivSelect.showNormalImage(R.drawable.ic_pay_unselect)
        }
    }
}
