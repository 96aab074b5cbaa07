/*
 * Models one page of a paged list: its Data items with current and last page, page size and total.
 */
package com.elvobex.im.data

data class MyCollectFontBean(
	val current_page: Int,
	val `data`: List<Data>,
	val last_page: Int,
	val per_page: Int,
	val total: Int
) {
	data class Data(
		val cname: String,
		val count: Int,
		val cover: String,
		val id: Int,
		val is_collect: Int,
		val name: String
	)
}
