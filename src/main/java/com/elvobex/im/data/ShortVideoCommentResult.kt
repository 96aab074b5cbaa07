/*
 * Wraps a single Int, replay_id, in a data class with value-based equality.
 */
package com.elvobex.im.data

data class ShortVideoCommentResult(
    val replay_id: Int
)
