/*
 * Holds one page of the user's course orders: paging counters plus a list of Data items, each
 * pairing a course with its order. Data is Parcelable, so its write and read methods must handle
 * the same fields in the same order.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

//我的课程订单
data class MyCourseOrderListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        //课程相关
        val course_id: Int, //课程ID
        val cover: String, //课程封面
        val intro: String, //课程简介
        val name: String, //课程名称
        val num: Int, //课程数量
        val status: String, //课程状态
        //订单相关
        val order_id: Int, //订单id
        val order_no: String, //订单编码
        val pay_type: String, //支付方式
        val money:String, //订单金额
        val create_time: String//创建时间
    ): Parcelable {

        /**
         * Writes the fields in constructor order, with ints and strings interleaved;
         * createFromParcel relies on exactly this sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(course_id)
            parcel.writeString(cover)
            parcel.writeString(intro)
            parcel.writeString(name)
            parcel.writeInt(num)
            parcel.writeString(status)
            parcel.writeInt(order_id)
            parcel.writeString(order_no)
            parcel.writeString(pay_type)
            parcel.writeString(money)
            parcel.writeString(create_time)
        }

        /**
         * Zero means the flattened data contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads the values back in the same order they were written; a null string read
                // here makes !! throw NullPointerException.
                return Data(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Gives Android an empty, all-null array of the requested size when it unparcels
             * arrays of Data.
             */
            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }


}
