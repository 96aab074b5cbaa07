/*
 * Carries a list of Data items plus one TestPaper across Android Parcels by writing and reading
 * each field by hand. Each class writes its fields in a fixed order in writeToParcel, and its
 * companion CREATOR reads them back in that same order, so the two methods must change together.
 * Nested lists are written as a size Int followed by each element written inline, and the outer
 * reader depends on Data and Option reading exactly what they wrote. String reads use !!, so a
 * null string in the parcel throws instead of producing a bean.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

data class AnswerDetailsBean(
    val `data`: List<Data>,
    val test_paper: TestPaper
) : Parcelable{

    /**
     * Writes the list before test_paper; createFromParcel reads in that order, so swapping these
     * steps would misalign every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size followed by the items, without per-item null markers
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        test_paper.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        val id: Int,
        val is_right: Int,
        val jiexi: String,
        val options: List<Option>,
        val right_answer: String,
        val title: String,
        val type: Int,
        val xuanze: String
    ) : Parcelable{
        /**
         * Field order here must match the argument order in createFromParcel: id, is_right, jiexi,
         * options, right_answer, title, type, xuanze.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(is_right)
            parcel.writeString(jiexi)
            // For a Data with 3 options this writes 3, then three answer/selected/state triples,
            // before right_answer.
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, flags)
            }
            parcel.writeString(right_answer)
            parcel.writeString(title)
            parcel.writeInt(type)
            parcel.writeString(xuanze)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val id = parcel.readInt()
                val isRight = parcel.readInt()
                val jiexi = parcel.readString()!!
                val size = parcel.readInt()
                val options = ArrayList<Option>(size)
                for (i in 0 until size) {
                    options.add(Option.createFromParcel(parcel))
                }
                // Kotlin evaluates arguments left to right, so the four inline reads take
                // right_answer, title, type and xuanze in the order they were written.
                return Data(
                    id,
                    isRight,
                    jiexi,
                    options,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        data class Option(
            val answer: String,
            val selected: String,
            var state: Int = 0
        ) : Parcelable{
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(answer)
                parcel.writeString(selected)
                parcel.writeInt(state)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                    // The constructor call does not read state; apply sets it afterwards,
                    // replacing the default 0 with the third written value.
                    return Option(parcel.readString()!!, parcel.readString()!!).apply {
                        state = parcel.readInt()
                    }
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class TestPaper(
        val cid: Int,
        val id: Int,
        val shichang: Int,
        val title: String,
        val total_num: Int,
        val xuanti_type: Int
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cid)
            parcel.writeInt(id)
            parcel.writeInt(shichang)
            parcel.writeString(title)
            parcel.writeInt(total_num)
            parcel.writeInt(xuanti_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TestPaper> {
            /**
             * Six reads in the order writeToParcel wrote cid, id, shichang, title, total_num and
             * xuanti_type.
             */
            override fun createFromParcel(parcel: Parcel): TestPaper {
                return TestPaper(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TestPaper?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AnswerDetailsBean> {
        override fun createFromParcel(parcel: Parcel): AnswerDetailsBean {
            // A size of 0 yields an empty list; a negative size makes the ArrayList constructor
            // throw IllegalArgumentException.
            val size = parcel.readInt()
            val list = ArrayList<Data>(size)
            for (i in 0 until size) {
                list.add(Data.createFromParcel(parcel))
            }
            return AnswerDetailsBean(
                list,
                TestPaper.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnswerDetailsBean?> {
            return arrayOfNulls(size)
        }
    }
}
