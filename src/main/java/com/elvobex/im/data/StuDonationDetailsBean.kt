/*
 * Holds the data returned for a donation's details: text and image fields, a list of Item groups
 * that each contain students, and a list of Juankuan records. Only Item and its nested Student can
 * be written to and rebuilt from a Parcel. Each writer and its matching creator must handle the
 * fields in the same order.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

/**捐款-详情 返回数据*/
data class StuDonationDetailsBean(val bottom_img: String, val content: String, val cover: String, val id: Int, val items: List<Item>, val juankuan_list: List<Juankuan>, val sub_title: String, val title: String,
                                  val juankuan_xieyi_url: String
) {
    data class Item(val help_id: Int, val id: Int, val studentList: List<Student>, val title: String) : Parcelable {
        data class Student(val cover: String, val id: Int/*学生id*/, val name: String/*学生姓名*/) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The parcel parameter is nullable but forced non-null. Fields are written as cover,
             * id, name, the order createFromParcel reads them back.
             */
            override fun writeToParcel(parcel: Parcel?, flags: Int) {
                parcel!!.writeString(cover)
                parcel.writeInt(id)
                parcel.writeString(name)
            }

            companion object CREATOR :
                Parcelable.Creator<Student> {
                override fun createFromParcel(parcel: Parcel): Student {
                    // Both strings are forced non-null, so a parcel holding a null string throws
                    // here.
                    return Student(parcel.readString()!!,parcel.readInt(),parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Student?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel!!.writeInt(help_id)
            parcel.writeInt(id)
            // student count, then each student written inline without a null marker
            parcel.writeInt(studentList.size)
            for (student in studentList) {
                student.writeToParcel(parcel, flags)
            }
            parcel.writeString(title)
        }

        companion object CREATOR :
            Parcelable.Creator<StuDonationDetailsBean.Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                val helpId = parcel.readInt()
                val id = parcel.readInt()
                // This reads the count written before the students. For example, a count of 2
                // reads two Student records next and only then the title.
                val size = parcel.readInt()
                val studentList = ArrayList<Student>(size)
                for (i in 0 until size) {
                    studentList.add(Student.createFromParcel(parcel))
                }
                // The title is read last because writeToParcel writes it after every student.
                val title = parcel.readString()
                return Item(helpId,id,studentList,title!!)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Not Parcelable, unlike Item and Student, so it cannot be put into a Parcel as shown.
     */
    data class Juankuan(val avatar: String, val create_time: String, val id: Int, val money: String, val user_nickname: String)
}
