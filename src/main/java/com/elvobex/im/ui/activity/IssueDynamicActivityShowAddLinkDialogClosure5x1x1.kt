/*
 * Reports upload progress to the activity's dialog; on success saves the image URLs and closes the
 * link dialog.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.interfaces.OssUpListener

class IssueDynamicActivityShowAddLinkDialogClosure5x1x1(private val activity: IssueDynamicActivity) : OssUpListener {
    /**
     * Percent is upload/total times 100, e.g. 512 of 2048 gives 25.
     */
    override fun onUping(total: Long, upload: Long) = activity.upDialog.setProcess((upload * 1F / total * 100).toInt())

    override fun onUpSucc(imageUrl: MutableList<String>) {
        activity.upDialog.dissmis()
        // Multiple URLs are comma-joined: each gets a leading comma and drop(1) strips the first,
        // so [a, b] gives "a,b".
        val imgUrl = when (imageUrl.size == 1) {
            true -> imageUrl[0]
            else -> {
                var url = ""
                for (stringUrl in imageUrl) url += ",$stringUrl"
                url.drop(1)
            }
        }
        activity.mLinkImageUrl = imgUrl
        activity.runOnUiThread {
            activity.findViewById<TextView>(R.id.tvLink).text = activity.mLinkTitle
            activity.mAddLinkDialog?.dismiss()
        }
    }

    override fun onUpError(msg: String?) = activity.upDialog.dissmis()
}
