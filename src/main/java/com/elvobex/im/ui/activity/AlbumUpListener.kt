/*
 * Reacts to upload events by driving the activity's upload dialog: progress updates its
 * percentage, success closes it and saves the uploaded URLs as the album field, and an error only
 * closes it.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.interfaces.OssUpListener

class AlbumUpListener(private val activity: PersonalDetailsActivity) : OssUpListener {
    override fun onUping(l: Long, completeProgress: Long) {
        // Float math keeps the fraction from truncating to zero, so 150 done out of 600 gives 25.
        val process = (completeProgress * 1.0f / l * 100).toInt()
        activity.upDialog.setProcess(process)
    }

    override fun onUpSucc(mutableList: MutableList<String>) {
        activity.upDialog.dissmis()
        // Several uploads are sent as one comma-separated value
        val url = if (mutableList.size == 1) {
            mutableList[0]
        } else {
            var url = ""
            mutableList.forEach {
                url += ",$it"
            }
            url.drop(1)
        }
        activity.mViewModel.editInfo("album",url)
    }

    override fun onUpError(msg: String) {
        activity.upDialog.dissmis()
    }
}
