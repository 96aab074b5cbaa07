/*
 * Handles the picker result: it takes the first picked item's compressed path and uploads it
 * through OssUpUtils, reporting to OssProgressListener. Cancelling does nothing.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.utils.OssUpUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PersonalInfoEditActivityEditAutorClosure1x1(private val activity: PersonalInfoEditActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }


    override fun onResult(result: MutableList<LocalMedia>) {
        val uriList = ArrayList<String>()
        val localMedia = result[0]
        uriList.add(localMedia.compressPath)
        if (uriList.isNotEmpty()) {
            // Without a key bean from the earlier key request, the pick is dropped with no dialog
            // and no upload.
            activity.ossKeyBean?.let {
                activity.upDialog.show(300)
                val ossUpUtils = OssUpUtils(activity, it)
                ossUpUtils.upImagesPath(1, uriList, OssProgressListener(activity))
            }
        }

    }
}
