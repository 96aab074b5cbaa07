/*
 * Describes one page of shipping addresses, with paging counts and the address entries; each entry
 * can be flattened into a Parcel and rebuilt from one by its CREATOR.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 收货地址列表
 */
data class ShopAddressListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val addstr: String,
        val city: String,
        val detail: String,
        val district: String,
        val id: Int,
        var is_default: Int,
        val phone: String,
        val province: String,
        val real_name: String
    ) : Parcelable {

        /**
         * Field order here must match the reads in createFromParcel, since Parcel values are read
         * back by position, so adding or reordering a field means changing both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(addstr)
            parcel.writeString(city)
            parcel.writeString(detail)
            parcel.writeString(district)
            parcel.writeInt(id)
            parcel.writeInt(is_default)
            parcel.writeString(phone)
            parcel.writeString(province)
            parcel.writeString(real_name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Each string read is asserted non-null, so a null where a string was expected
                // throws NullPointerException.
                return Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Gives an array of null slots, e.g. size 3 yields three nulls.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }
}
