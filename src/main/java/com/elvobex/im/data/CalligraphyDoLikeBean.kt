/*
 * Wraps a single Int is_like value in an immutable data class.
 */
package com.elvobex.im.data

data class CalligraphyDoLikeBean(

    val is_like: Int

)
