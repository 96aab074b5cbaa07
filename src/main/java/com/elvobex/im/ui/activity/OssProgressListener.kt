/*
 * Forwards upload events to the edit screen: progress fills its dialog, and success closes the
 * dialog and submits the first uploaded path as the avatar.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.interfaces.OssUpListener

class OssProgressListener(private val activity: PersonalInfoEditActivity) :
    OssUpListener {
    override fun onUping(total: Long, completeProgress: Long) {
        // Example: 512 of 2048 gives 25.
        activity.upDialog.setProcess(((completeProgress * 1.0f / total) * 100).toInt())
    }

    override fun onUpSucc(list: MutableList<String>) {
        activity.upDialog.dissmis()
        activity.imgPath = list[0]
        activity.saveType = 4
        activity.mViewModel.editInfo("avatar", activity.imgPath)
    }

    override fun onUpError(msg: String?) {
        activity.upDialog.dissmis()
    }
}
