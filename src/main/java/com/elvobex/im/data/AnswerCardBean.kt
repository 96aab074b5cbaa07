/*
 * Mutable pair of a selection flag and a qid, defaulting to false and 0.
 */
package com.elvobex.im.data

data class AnswerCardBean(
    var select: Boolean = false,
    var qid: Int = 0
)
