/*
 * Holds one benefit response as immutable values: bottom ads, two item lists that share the same
 * fields, and a single user record.
 */
package com.elvobex.im.data

data class MyBenefitBean(
	val bottom_ad: List<BottomAd>,
	val mylist: List<Mylist>,
	val other: List<Other>,
	val user: User
) {
	data class BottomAd(
		val a_url: String,
		val id: Int,
		val img_url: String
	)

	/**
	 * Money and rate fields are strings, so any arithmetic on them needs parsing first.
	 */
	data class Mylist(
		val cover: String,
		val get_money: String,
		val id: Int,
		val intro: String,
		val rate: String,
		val target_money: String,
		val title: String
	)

	data class Other(
		val cover: String,
		val get_money: String,
		val id: Int,
		val intro: String,
		val rate: String,
		val target_money: String,
		val title: String
	)

	data class User(
		val avatar: String,
		val id: Int,
		val juankuan_cishu: Int,
		val juankuan_money: String,
		val share_cishu: Int,
		val user_nickname: String
	)
}
