/*
 * Holds a single immutable integer, surplus_vote, with data-class equality and copy.
 */
package com.elvobex.im.data

data class UserSurplusNumBean (
    val surplus_vote: Int
)
