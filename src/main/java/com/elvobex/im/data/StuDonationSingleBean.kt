/*
 * Immutable data classes that only hold one StuDonationSingleBean with its nested Juankuan and
 * Qishu records; equality, hashing and copy come from the data-class rules.
 */
package com.elvobex.im.data

data class StuDonationSingleBean(
    val content: String,
    val cover: String,
    val id: Int,
    val imgs: List<String>,
    val juankuan_list: List<Juankuan>,
    val juankuan_xieyi_url: String,
    val name: String,
    val qishu: Qishu,
    val sub_title: String,
    val bottom_img: String,
) {
    /**
     * money and create_time stay raw strings, so nothing here parses or checks their format.
     */
    data class Juankuan(
        val avatar: String,
        val create_time: String,
        val id: Int,
        val money: String,
        val user_nickname: String
    )

    /**
     * Students hang off Qishu, not the outer bean.
     */
    data class Qishu(
        val help_id: Int,
        val id: Int,
        val studentList: List<Student>,
        val title: String
    ) {
        data class Student(
            val cover: String,
            val id: Int,
            val name: String
        )
    }
}
