/*
 * Wraps a single read-only integer, isagent, in a data class that compares by value.
 */
package com.elvobex.im.data

data class IsAgentBean(
    val isagent: Int
)
