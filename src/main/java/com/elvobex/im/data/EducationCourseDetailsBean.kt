/*
 * Holds a course's details, with its chapters, a default chapter, a teacher and test papers, and
 * turns them into an Android Parcel and back so they can be passed between components. Each class
 * writes its fields in a fixed sequence in writeToParcel, and its CREATOR reads them back in
 * exactly that sequence. Nested objects are written inline by calling their own writeToParcel, and
 * each list is preceded by its size. When a field is added or moved, the write and the read must
 * change at the same position, or every later value is misread. Strings are read with !!, so a
 * null string in the parcel throws.
 */
package com.elvobex.im.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The yes/no values such as is_free, is_vip and is_buy are kept as Int, exactly as they are
 * stored, and are never converted to Boolean.
 */
data class EducationCourseDetailsBean(
    val chapters: List<Chapter>,
    val cid: Int,
    val content: String,
    val cover: String,
    val create_time: Int,
    val default_chapter: DefaultChapter,
    val id: Int,
    val intro: String,
    val is_del: Int,
    val is_free: Int,
    val is_vip: Int,
    val is_buy: Int,
    val name: String,
    val price: String,
    val sales: Int,
    val sort: Int,
    val status: Int,
    val teacher: Teacher,
    val teacher_id: Int,
    val views: Int,
    val vip_is_free: Int,
    val vip_price: String,
    val is_collect: Int,
    val test_papers: List<TestPaper>
) : Parcelable {


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds a Parcelable.
     */
    companion object CREATOR : android.os.Parcelable.Creator<EducationCourseDetailsBean> {
        /**
         * The order of reads must match writeToParcel field for field. For example, with two
         * chapters, it reads the count 2 and then two whole Chapter blocks before it reads cid.
         */
        override fun createFromParcel(parcel: Parcel): EducationCourseDetailsBean {
            // Arguments are read in order; each list is prefixed by its size
            return EducationCourseDetailsBean(
                List(parcel.readInt()) { Chapter.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                DefaultChapter.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                Teacher.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                List(parcel.readInt()) { TestPaper.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * Parcel uses this to build typed arrays, and each slot stays null until it is filled.
         */
        override fun newArray(size: Int): Array<EducationCourseDetailsBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 marks that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that the reader knows how many Chapter blocks follow. An empty
        // list writes only 0.
        parcel.writeInt(chapters.size)
        chapters.forEach{
            // flags are passed down unchanged to every nested object.
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(cid)
        parcel.writeString(content)
        parcel.writeString(cover)
        parcel.writeInt(create_time)
        // The default chapter is written inline with no null marker or length, so it must always
        // be present, and its fields sit between create_time and id in the stream.
        default_chapter.writeToParcel(parcel,flags)
        parcel.writeInt(id)
        parcel.writeString(intro)
        parcel.writeInt(is_del)
        parcel.writeInt(is_free)
        parcel.writeInt(is_vip)
        parcel.writeInt(is_buy)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeInt(sales)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        // The teacher is written inline in the same way, between status and teacher_id.
        teacher.writeToParcel(parcel,flags)
        parcel.writeInt(teacher_id)
        parcel.writeInt(views)
        parcel.writeInt(vip_is_free)
        parcel.writeString(vip_price)
        parcel.writeInt(is_collect)
        // The test papers come last. Like chapters, they are written as a count followed by that
        // many blocks.
        parcel.writeInt(test_papers.size)
        test_papers.forEach{
            it.writeToParcel(parcel,flags)
        }
    }

    /**
     * A single chapter in the course's list. isSelected is mutable and defaults to false, and it
     * is still stored in the parcel. Because it is a constructor property, equals and hashCode
     * depend on it.
     */
    data class Chapter(
        val cover: String,
        val id: Int,
        val is_buy: Int,
        val is_free: Int,
        val name: String,
        val sales: Int,
        val video_url: String,
        val views: Int,
        val vip_is_free: Int,
        val intro: String,
        var isSelected: Boolean = false
    ) : Parcelable {

        companion object CREATOR : android.os.Parcelable.Creator<Chapter> {
            override fun createFromParcel(parcel: Parcel): Chapter {
                // The reads follow the order of writeToParcel. The last Int is turned back into a
                // Boolean, so any nonzero value becomes true.
                return Chapter(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Chapter?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cover)
            parcel.writeInt(id)
            parcel.writeInt(is_buy)
            parcel.writeInt(is_free)
            parcel.writeString(name)
            parcel.writeInt(sales)
            parcel.writeString(video_url)
            parcel.writeInt(views)
            parcel.writeInt(vip_is_free)
            parcel.writeString(intro)
            // Parcel is written here with Ints only, so the flag is stored as 1 or 0.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

    }

    /**
     * The chapter shown by default. It carries pricing, status and a progress value, and progress
     * is the last field in its block.
     */
    data class DefaultChapter(
        val course_id: Int,
        val cover: String,
        val create_time: Int,
        val id: Int,
        val is_buy: Int,
        val is_del: Int,
        val is_free: Int,
        val name: String,
        val price: String,
        val salse: Int,
        val sort: Int,
        val status: Int,
        val video_url: String,
        val views: Int,
        val vip_is_free: Int,
        val vip_price: String,
        val progress: Int
    ) : android.os.Parcelable {

        companion object CREATOR : android.os.Parcelable.Creator<DefaultChapter> {
            override fun createFromParcel(parcel: Parcel): DefaultChapter {
                // There are 17 values in total, read in the same order that writeToParcel writes
                // them. The first value is course_id, which is an Int, and the last is progress.
                return DefaultChapter(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DefaultChapter?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This writes nine Ints and five Strings in between, and the sequence must stay aligned
         * with createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(course_id)
            parcel.writeString(cover)
            parcel.writeInt(create_time)
            parcel.writeInt(id)
            parcel.writeInt(is_buy)
            parcel.writeInt(is_del)
            parcel.writeInt(is_free)
            parcel.writeString(name)
            parcel.writeString(price)
            parcel.writeInt(salse)
            parcel.writeInt(sort)
            parcel.writeInt(status)
            parcel.writeString(video_url)
            parcel.writeInt(views)
            parcel.writeInt(vip_is_free)
            parcel.writeString(vip_price)
            parcel.writeInt(progress)
        }

    }

    /**
     * The course's teacher, written as a fixed block of seven fields.
     */
    data class Teacher(
        val cover: String,
        val create_time: Int,
        val id: Int,
        val intro: String,
        val mark: String,
        val name: String,
        val status: Int
    ) : Parcelable {

        companion object CREATOR : android.os.Parcelable.Creator<Teacher> {
            override fun createFromParcel(parcel: Parcel): Teacher {
                // The reads mirror writeToParcel: a String, then two Ints, then three Strings,
                // then a final Int.
                return Teacher(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Teacher?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This block sits inline in the parent course stream, so changing its length moves every
         * parent field after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cover)
            parcel.writeInt(create_time)
            parcel.writeInt(id)
            parcel.writeString(intro)
            parcel.writeString(mark)
            parcel.writeString(name)
            parcel.writeInt(status)
        }

    }

    /**
     * A test paper linked to the course, written as a block of seven fields. Five of them are Ints
     * and two are Strings.
     */
    data class TestPaper(
        val id: Int,
        val is_free: Int,
        val price: String,
        val shichang: Int,
        val title: String,
        val total_num: Int,
        val total_score: Int
    ) : Parcelable {

        companion object CREATOR : android.os.Parcelable.Creator<TestPaper> {
            override fun createFromParcel(parcel: Parcel): TestPaper {
                // The reads follow writeToParcel. The trailing comma after the last argument is
                // allowed by Kotlin and has no effect.
                return TestPaper(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<TestPaper?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * These seven values fill one TestPaper entry in the course's counted list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(is_free)
            parcel.writeString(price)
            parcel.writeInt(shichang)
            parcel.writeString(title)
            parcel.writeInt(total_num)
            parcel.writeInt(total_score)
        }

    }
}
