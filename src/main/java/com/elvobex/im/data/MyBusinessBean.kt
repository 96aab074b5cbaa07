/*
 * Pairs two non-null strings, imgurl and shareurl, in one immutable value.
 */
package com.elvobex.im.data

data class MyBusinessBean(
	val imgurl: String,
	val shareurl: String
)
