/*
 * Holds the result of a submitted set of answers and makes it Parcelable so Android components can
 * pass it along. writeToParcel writes the eleven fields in declaration order, and CREATOR reads
 * them back in that same order through the primary constructor, so the two lists must change
 * together.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

data class SubmitAnswerResultBean(
    val dati_num: Int,
    val end_time: String,
    val error_answer: Int,
    val no_answer: Int,
    val right_answer: Int,
    val right_rate: String,
    val start_time: String,
    val total_num: Int,
    val use_time: String,
    val total_score: String,
    val id: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dati_num)
        parcel.writeString(end_time)
        parcel.writeInt(error_answer)
        parcel.writeInt(no_answer)
        parcel.writeInt(right_answer)
        parcel.writeString(right_rate)
        parcel.writeString(start_time)
        parcel.writeInt(total_num)
        parcel.writeString(use_time)
        parcel.writeString(total_score)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubmitAnswerResultBean> {
            override fun createFromParcel(parcel: Parcel): SubmitAnswerResultBean {
                // Each read must match the type and position of its write: one Int, one String,
                // three Ints, two Strings, one Int, two Strings, one Int.
                return SubmitAnswerResultBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubmitAnswerResultBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
