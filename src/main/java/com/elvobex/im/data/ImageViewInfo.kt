/*
 * Describes one item for the image preview widget: an image URL, a video URL and an optional
 * on-screen rectangle. The IPreviewInfo getters hand these fields to the widget. Parcelable lets
 * the item travel through a Parcel, with CREATOR reading the fields back in the same order that
 * writeToParcel wrote them.
 */
package com.elvobex.im.data

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo

/**
 * 图片查看信息
 */
data class ImageViewInfo(
    var mUrl: String,
     val mVIdeoUrl: String = "",
    var mBounds: Rect? = null
) : IPreviewInfo, Parcelable {

    override fun getUrl(): String {
        return mUrl
    }

    override fun getBounds(): Rect? {
        return mBounds
    }

    override fun getVideoUrl(): String {
        return mVIdeoUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewInfo) return false

        if (mUrl != other.mUrl) return false
        if (mVIdeoUrl != other.mVIdeoUrl) return false
        if (mBounds != other.mBounds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mUrl.hashCode()
        result = 31 * result + mVIdeoUrl.hashCode()
        // A null mBounds contributes 0, so items without bounds hash on their two URLs alone.
        result = 31 * result + (mBounds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageViewInfo(mUrl=$mUrl, mVIdeoUrl=$mVIdeoUrl, mBounds=$mBounds)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mUrl)
        out.writeString(mVIdeoUrl)
        out.writeParcelable(mBounds, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageViewInfo> =
            object : Parcelable.Creator<ImageViewInfo> {

                // Reads must follow writeToParcel's order of URL, video URL, then bounds; the !!
                // asserts the strings are present because the constructor takes non-null String.
                override fun createFromParcel(parcel: Parcel): ImageViewInfo {
                    return ImageViewInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(ImageViewInfo::class.java.classLoader)
                    )

                }

                override fun newArray(size: Int): Array<ImageViewInfo?> {
                    return arrayOfNulls(size)
                }
            }

    }

}
