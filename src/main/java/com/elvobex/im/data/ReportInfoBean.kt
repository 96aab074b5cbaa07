/*
 * Pairs a Report, which holds two string lists named dynamic and user, with a User that holds a
 * list of tags.
 */
package com.elvobex.im.data

data class ReportInfoBean(
    val report: Report,
    val user: User
) {
    data class Report(
        val dynamic: List<String>,
        val user: List<String>
    )

    data class User(
        val tags: List<String>
    )
}
