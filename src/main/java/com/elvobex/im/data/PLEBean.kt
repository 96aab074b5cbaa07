/*
 * Holds a three-part recommendation payload of top, bottom and grouped entries as plain data
 * classes. Only Tuijian and its nested Data implement Parcelable, so a group can be handed across
 * Android components while PLEBean itself cannot. Each writer puts fields into the Parcel in a
 * fixed order, and the matching CREATOR reads them back in that same order.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

data class PLEBean(
    val bottom_tuijian: List<BottomTuijian>,
    val top_tuijian: TopTuijian,
    val tuijianList: List<Tuijian>
) {
    /**
     * Same fields as Tuijian.Data but not Parcelable.
     */
    data class BottomTuijian(
        val cover: String,
        val create_time: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val link_url: String,
        val name: String
    )

    data class TopTuijian(
        val cover: String,
        val create_time: String,
        val id: Int,
        val intro: String,
        val likes: Int,
        val link_url: String,
        val name: String
    )

    data class Tuijian(
        val cid: Int,
        val data: List<Data>,
        val name: String
    ):Parcelable{
        override fun describeContents(): Int {
           return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cid)
            // The count goes before the items so the reader knows how many Data records follow.
            // For two items, that is the int 2, then two runs of five strings and two ints.
            parcel.writeInt(data.size)
            for (tuijianData in data){
                // Each Data is written inline rather than as a parcelable object, so the reader
                // must call Data.createFromParcel directly.
                tuijianData.writeToParcel(parcel,flags)
            }
            parcel.writeString(name)
        }
        companion object CREATOR : Parcelable.Creator<Tuijian> {
            override fun createFromParcel(parcel: Parcel): Tuijian{
                val cid =parcel.readInt()
                val dataListSize =parcel.readInt()
                // Preallocates the list capacity from the count read just above.
                val dataList = ArrayList<Data>(dataListSize)
                for (tuijian in 0 until dataListSize){
                    dataList.add(Data.createFromParcel(parcel))
                }
                // name is read last because it was written after all the Data records.
                val name =parcel.readString()!!
                return Tuijian(cid, dataList, name)
            }
            override fun newArray(size: Int): Array<Tuijian?> {
                return arrayOfNulls<Tuijian>(size)
            }
        }
        data class Data(
            val cover: String,
            val create_time: String,
            val id: Int,
            val intro: String,
            val likes: Int,
            val link_url: String,
            val name: String
        ):Parcelable{
            override fun describeContents(): Int {
               return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order of these seven writes must match the reads in createFromParcel below.
                parcel.writeString(cover)
                parcel.writeString(create_time)
                parcel.writeInt(id)
                parcel.writeString(intro)
                parcel.writeInt(likes)
                parcel.writeString(link_url)
                parcel.writeString(name)
            }
            companion object CREATOR : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data{
                    // readString returns null for a string written as null, and !! turns that into
                    // a NullPointerException.
                    val cover =parcel.readString()!!
                    val create_time =parcel.readString()!!
                    val id =parcel.readInt()
                    val intro =parcel.readString()!!
                    val likes =parcel.readInt()
                    val link_url =parcel.readString()!!
                    val name =parcel.readString()!!
                    return Data(cover, create_time, id, intro, likes, link_url, name)
                }
                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls<Data>(size)
                }
            }
        }
    }
}
