/*
 * Holds two strings, a request id and a verify token.
 */
package com.elvobex.im.data

data class RealNameBean(
    val RequestId: String,
    val VerifyToken: String
)
