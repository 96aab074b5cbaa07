/*
 * Holds grade and kemu lists; each entry has an id, a name and a mutable select flag.
 */
package com.elvobex.im.data

data class EducationMiddleCategoryBean(
    val gradeList: List<Grade>,
    val kemu: List<Kemu>,
) {
    data class Grade(
        val id: Int,
        val name: String,
        var select: Boolean = false
    )

    data class Kemu(
        val id: Int,
        val name: String,
        var select: Boolean = false
    )
}
