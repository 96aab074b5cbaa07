/*
 * Wraps a single read-only integer, is_join, in a data class that compares by value.
 */
package com.elvobex.im.data

data class JoinTopicBean(
    val is_join: Int
)
