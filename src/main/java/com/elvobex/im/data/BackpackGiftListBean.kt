/*
 * Carries a Double coin balance and a list of gift entries, with hand-written Parcelable code for
 * passing them between Android components. Writing puts coin first, then the list size, then each
 * Data through its own writeToParcel. The outer CREATOR reads back in that same order, calling
 * Data.CREATOR once per counted entry. Reader and writer must stay in step in field order and
 * type, or every later field is read from the wrong bytes.
 */
package com.elvobex.im.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class BackpackGiftListBean(
    val coin: Double,
    val data: List<Data>
): Parcelable {
    @Keep
    @SuppressLint("ParcelCreator")
    data class Data(
        val ch_cat_id: Int,
        val coin: Int,
        val effect_img: String,
        val icon_img: String,
        val id: Int,
        val name: String,
        val remaining_num: Int,
        val remark: String,
        val sort: Int,
        val source: Int,
        val style: Int,
        val tags: String,
        val uni_code: String
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                // Reads fields in exactly the order writeToParcel writes them. Each readString()!!
                // throws if a null string was stored; writeToParcel stores none, because all its
                // String fields are non-null.
                override fun createFromParcel(parcel: Parcel) =
                    Data(
                        ch_cat_id = parcel.readInt(),
                        coin = parcel.readInt(),
                        effect_img = parcel.readString()!!,
                        icon_img = parcel.readString()!!,
                        id = parcel.readInt(),
                        name = parcel.readString()!!,
                        remaining_num = parcel.readInt(),
                        remark = parcel.readString()!!,
                        sort = parcel.readInt(),
                        source = parcel.readInt(),
                        style = parcel.readInt(),
                        tags = parcel.readString()!!,
                        uni_code = parcel.readString()!!
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<Data?>(size)
            }
        }

        /**
         * Ints and Strings follow the constructor order, so changing any order or type here needs
         * the same change in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ch_cat_id)
            parcel.writeInt(coin)
            parcel.writeString(effect_img)
            parcel.writeString(icon_img)
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(remaining_num)
            parcel.writeString(remark)
            parcel.writeInt(sort)
            parcel.writeInt(source)
            parcel.writeInt(style)
            parcel.writeString(tags)
            parcel.writeString(uni_code)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackpackGiftListBean> = object : Parcelable.Creator<BackpackGiftListBean> {
            override fun createFromParcel(parcel: Parcel) =
                BackpackGiftListBean(
                    coin = parcel.readDouble(),
                    data = arrayListOf<Data>().apply{
                        // The count written by the outer writeToParcel tells how many Data entries
                        // follow; with 0 the list stays empty.
                        val size = parcel.readInt()
                        repeat(size){
                            add(Data.CREATOR.createFromParcel(parcel))
                        }
                    }
                )

            override fun newArray(size: Int) =
                arrayOfNulls<BackpackGiftListBean?>(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(coin)
        with(data){
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }


}
