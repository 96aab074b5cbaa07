/*
 * Turns drawables into bitmaps and saves a bitmap as a quality-100 JPEG under Pictures/<app
 * label>. saveImageToGallery uses MediaStore on Android 10 and later, and direct file writing plus
 * a media scan before that. Any exception it catches becomes false. When the JPEG write reports
 * failure, each path deletes the entry or file it created.
 */
package com.elvobex.im.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * 图片工具：Drawable 转 Bitmap、保存图片到系统相册
 */
object ImgUtils {

    /**
     * Drawable 转 Bitmap
     */
    fun getBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap, not a copy.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // A drawable with no intrinsic size, such as a plain colour, gets a 1×1 bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        // Opaque drawables use RGB_565, which has no alpha and half the memory; any translucent or
        // transparent drawable keeps ARGB_8888.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        //画完恢复原来的区域，不影响界面上正在显示的 Drawable
        val oldBounds = Rect(drawable.bounds)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        drawable.setBounds(oldBounds)
        return bitmap
    }

    /**
     * 保存图片到系统相册（Pictures/应用名）
     * @return 是否保存成功
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {
        // The millisecond timestamp keeps names distinct unless two saves happen in the same
        // millisecond.
        val fileName = "IMG_${System.currentTimeMillis()}.jpg"
        // The folder is named after the app's label.
        val dirName = context.applicationInfo.loadLabel(context.packageManager).toString()
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveByMediaStore(context, bmp, fileName, dirName)
            } else {
                saveByFile(context, bmp, fileName, dirName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Android 10 及以上：通过 MediaStore 写入公共相册
     */
    private fun saveByMediaStore(context: Context, bmp: Bitmap, fileName: String, dirName: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName)
            // A pending entry stays hidden from other apps until IS_PENDING is set back to 0 after
            // a successful write.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val success = try {
            // A null stream, a false compress result and an exception all count as failure.
            resolver.openOutputStream(uri)?.use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!success) {
            // Removes the pending row, so a failed save leaves no empty entry.
            resolver.delete(uri, null, null)
            return false
        }
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return true
    }

    /**
     * Android 10 以下：写入 Pictures 目录后通知媒体库扫描
     */
    @Suppress("DEPRECATION")
    private fun saveByFile(context: Context, bmp: Bitmap, fileName: String, dirName: String): Boolean {
        // This deprecated public-directory API is reached only below Android 10.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName)
        if (!dir.exists() && !dir.mkdirs()) {
            return false
        }
        val file = File(dir, fileName)
        val success = FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (!success) {
            file.delete()
            return false
        }
        // Adds the file to the media library so gallery apps can see it; with a null callback, the
        // scan result is not awaited.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        return true
    }
}
