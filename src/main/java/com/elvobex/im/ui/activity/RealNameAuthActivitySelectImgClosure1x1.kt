/*
 * Takes the picker's result on the real-name auth screen and uploads the first chosen image's
 * compressed file through OssUpUtils, handing the outcome to a callback carrying the same code.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.utils.OssUpUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class RealNameAuthActivitySelectImgClosure1x1 internal constructor(private val activity: RealNameAuthActivity, private val code: Int) :

    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        val imageSelectResults = ArrayList<String>()
            // Only the first selected item is used.
            imageSelectResults.add(result[0].compressPath)

        // Upload the compressed image of the first selection to OSS
        if (imageSelectResults.size > 0) {
            // Without an OSS key, nothing is uploaded and no dialog appears.
            val bean = activity.ossKeyBean ?: return
            activity.upDialog.show(300)
            OssUpUtils(activity, bean)
                .upImagesPath(1,imageSelectResults, RealNameAuthActivitySelectImgOnResultClosure1x1x1x1(activity, code))
        }

    }

    override fun onCancel() {

    }

}
