/*
 * Immutable data holders: SignInfoBean carries integer counters, two strings and two lists whose
 * elements are its nested CycleInfo and Task records.
 */
package com.elvobex.im.data

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including
 * element-wise comparison of both lists.
 */
data class SignInfoBean(
    val cycle_day: Int,
    val cycle_info: List<CycleInfo>,
    val orderday: Int,
    val orderday_mark: String,
    val rule: String,
    val signed: Int,
    val taskList: List<Task>
) {
    data class CycleInfo(
        val name: String,
        val signed: Int,
        val is_gift: Int
    )

    data class Task(
        val id: Int,
        val is_new: Int,
        val is_ok: Int,
        val reward_gift:String,
        val reward_jingyan: String,
        val reward_type: Int,
        val title: String,
        val type: Int
    )
}
