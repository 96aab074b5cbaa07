/*
 * Carries a list of mounts across Android Parcel boundaries by writing a leading count and then
 * each Mount's fields in a fixed order. The outer writer delegates each element to
 * Mount.writeToParcel, and the outer CREATOR calls Mount.CREATOR once per counted element. Both
 * sides must therefore keep the same field order and types.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

data class MountListBean(
    val mount_list: List<Mount>
) : Parcelable {
    data class Mount(
        val id: Int,
        val mount_coin: Double,
        val mount_cover: String,
        val mount_days: Int,
        val mount_gif: String,
        val mount_name: String,
        val my_status: Int,
        val expire_time: Int
    ) : Parcelable {

        /**
         * Parcel data is positional, so this write order must match the read order in
         * createFromParcel exactly. Swapping any two writes shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeDouble(mount_coin)
            parcel.writeString(mount_cover)
            parcel.writeInt(mount_days)
            parcel.writeString(mount_gif)
            parcel.writeString(mount_name)
            parcel.writeInt(my_status)
            parcel.writeInt(expire_time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Mount> {
            /**
             * Reads values back in the order writeToParcel wrote them. Each readString result is
             * forced non-null with !!, so a null string there throws a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel): Mount {
                return Mount(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Mount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mount_list.size) // 写入列表长度
        mount_list.forEach { mount ->
            mount.writeToParcel(parcel, flags) // 写入每个 Mount 对象
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MountListBean> {
        override fun createFromParcel(parcel: Parcel): MountListBean {
            // A list of 3 mounts is read as the count 3, followed by three Mount records back to
            // back with no separators.
            val size = parcel.readInt() // 读取列表长度
            val list = ArrayList<Mount>(size) // 创建一个可变列表
            repeat(size) {
                val mount = Mount.CREATOR.createFromParcel(parcel) // 从 Parcel 中读取 Mount 对象
                list.add(mount)
            }
            return MountListBean(list) // 返回 MountListBean 对象
        }

        override fun newArray(size: Int): Array<MountListBean?> {
            return arrayOfNulls(size)
        }
    }
}
