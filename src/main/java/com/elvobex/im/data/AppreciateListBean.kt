/*
 * Wraps a list of Data items, each of which can be written to an Android Parcel and rebuilt from
 * one, so items can pass between components.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

data class AppreciateListBean(
    val listData: List<Data>
) {
    data class Data(
        val cover: String,
        val id: Int,
        val name: String,
        val num: Int,
        val type: Int
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match the read order in createFromParcel: string, int, string, int,
         * int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cover)
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeInt(num)
            dest.writeInt(type)
        }
        companion object CREATOR :Parcelable.Creator<Data> {
            /**
             * Reads fields back in write order; each !! throws if a string read back as null.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }
}
