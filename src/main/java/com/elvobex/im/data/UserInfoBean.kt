/*
 * Wraps the user info returned by login.
 */
package com.elvobex.im.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 登录返回的用户信息 */
data class UserInfoBean(
    val user_info: UserInfo
) {
    /**
     * Every parameter has a default, so UserInfo() builds an empty instance; token, user_id and
     * is_vip are val while the profile fields are var and can be edited in place, and curCityName
     * alone may be null.
     */
    @Parcelize
    data class UserInfo(
        var age: Int = 0,
        var avatar: String = "",
        var city_id: Int = 0,
        var city_name: String = "",
        var district_id: Int = 0,
        var district_name: String = "",
        val is_vip: Int = 0,
        var mobile: String = "",
        var province_id: Int = 0,
        var province_name: String = "",
        var qq: String = "",
        var self_introduction: String = "",
        var sex: Int = 0,
        var signature: String = "",
        val token: String = "",
        val user_id: Int = 0,
        var user_nickname: String = "",
        var weixin: String = "",
        var curCityId: Int = 0,
        var curCityName: String? = null
    ) : Parcelable
}
