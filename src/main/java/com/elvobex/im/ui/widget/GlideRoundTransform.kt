/*
 * A Glide transformation that rounds image corners by a radius given in dp, converted to pixels
 * once with the system display density.
 */
package com.elvobex.im.ui.widget

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆角图片：圆角半径以 dp 计
 */
class GlideRoundTransform(private val dp: Float = 4f) : BitmapTransformation() {
    /**
     * For example, 4 dp at density 3 gives a radius of 12 px; any fraction is truncated.
     */
    private val radius = (Resources.getSystem().displayMetrics.density * dp).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The pixel radius is part of the cache key and of equals and hashCode, so images with
        // different radii are cached apart.
        messageDigest.update("GlideRoundTransform$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radius == radius

    override fun hashCode() = "GlideRoundTransform$radius".hashCode()
}
