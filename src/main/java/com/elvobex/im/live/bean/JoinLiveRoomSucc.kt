/*
 * Groups the data for a PK between two live rooms: each side's user info and optional gift list,
 * the PK timings in PkInfo and an optional PkRecord. It holds only immutable nested data classes
 * and has no logic.
 */
package com.elvobex.im.live.bean

/**
 * Both gift lists and pk_record are nullable, so callers must handle null apart from an empty
 * list, while both user info fields and pk_info are never null.
 */
data class JoinLiveRoomSucc(
    val accept_user_gift: List<AcceptUserGift>?,
    val accept_user_info: AcceptUserInfo,
    val launch_user_gift: List<LaunchUserGift>?,
    val launch_user_info: LaunchUserInfo,
    val pk_info: PkInfo,
    val pk_record: PkRecord?
) {
    /**
     * Same fields as LaunchUserGift except the nested user type, and total_all_coin is a String,
     * so adding coins needs parsing first.
     */
    data class AcceptUserGift(
        val id: String,
        val live_id: String,
        val live_pk_id: String,
        val receive_uid: String,
        val send_uid: String,
        val total_all_coin: String,
        val user: User
    )

    data class AcceptUserInfo(
        val avatar: String,
        val id: Int,
        val user_nickname: String
    )

    data class LaunchUserGift(
        val id: String,
        val live_id: String,
        val live_pk_id: String,
        val receive_uid: String,
        val send_uid: String,
        val total_all_coin: String,
        val user: UserX
    )

    data class LaunchUserInfo(
        val avatar: String,
        val id: Int,
        val user_nickname: String
    )

    data class PkInfo(
        val pk_in_time: Int,
        val pk_punish_rest_time: Int,
        val pk_punish_time: Int,
        val pk_rest_time: Int
    )

    /**
     * Both sides' coin totals are Int here, unlike the String totals in the gift entries.
     */
    data class PkRecord(
        val accept_get_coin: Int,
        val accept_live_id: Int,
        val accept_uid: Int,
        val create_time: String,
        val end_time: Int,
        val finish_time: Int,
        val id: Int,
        val launch_get_coin: Int,
        val launch_live_id: Int,
        val launch_uid: Int,
        val pk_result: Int,
        val start_time: Int,
        val status: Int,
        val update_time: String
    )

    /**
     * Same fields as UserX, but the two are distinct types, so one cannot be passed where the
     * other is expected.
     */
    data class User(
        val age: String,
        val avatar: String,
        val id: String,
        val sex: String,
        val user_nickname: String
    )

    data class UserX(
        val age: String,
        val avatar: String,
        val id: String,
        val sex: String,
        val user_nickname: String
    )
}
