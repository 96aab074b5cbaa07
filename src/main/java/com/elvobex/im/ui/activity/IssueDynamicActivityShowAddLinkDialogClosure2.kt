/*
 * Item-child click handler that removes the tapped image from both the backing list and the
 * adapter at the same position.
 */
package com.elvobex.im.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvobex.im.R
import com.elvobex.im.data.ImageViewInfo

class IssueDynamicActivityShowAddLinkDialogClosure2(
    private val images: MutableList<ImageViewInfo>,
    private val footView1: View
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivClose) {
            images.removeAt(position)
            adapter.removeAt(position)
            // When the removal leaves no images, footView1 is made visible again; it is never
            // hidden here.
            if (images.size < 1) footView1.visibility = View.VISIBLE
        }
    }
}
