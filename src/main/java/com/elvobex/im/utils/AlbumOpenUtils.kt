/*
 * Asks for storage read and write permission and, only when both are granted, opens a single-image
 * gallery picker whose result comes back to the given activity under resultCode; if either is
 * denied, a toast asks the user to grant them.
 */
package com.elvobex.im.utils

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import unnamed.toast

object AlbumOpenUtils {

    fun openAlbum(activity: AppCompatActivity, resultCode: Int) {
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).callback { isAllGranted, _, _, _ ->
            if (isAllGranted)
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(false)
                    .isPreviewImage(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .compressQuality(90)
                    .minimumCompressSize(500)
                    .forResult(resultCode)
            else
                "请同意相关权限".toast()
        }.request()
    }

}
