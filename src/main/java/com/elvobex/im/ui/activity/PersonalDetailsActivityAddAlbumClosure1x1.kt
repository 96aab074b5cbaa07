/*
 * Handles the picture selector's result by collecting each chosen item's compressed path, then
 * showing the upload dialog and uploading the paths, with AlbumUpListener handling progress and
 * the result; a cancel does nothing.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.utils.OssUpUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PersonalDetailsActivityAddAlbumClosure1x1(private val activity: PersonalDetailsActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: MutableList<LocalMedia>) {
        val pathList = mutableListOf<String>()
        if(result.isNotEmpty()){
            result.forEach {
                pathList.add(it.compressPath)
            }

            // Without upload credentials, nothing is shown or uploaded and the selection is
            // dropped.
            activity.ossKeyBean?.let {
                activity.upDialog.show(300)
                OssUpUtils(activity,it)
                    .upImagesPath(1,pathList,AlbumUpListener(activity))
            }
        }
    }
}
