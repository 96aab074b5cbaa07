/*
 * Keeps login state, the user profile, youth-mode settings and live-room data in one named MMKV
 * store, with a get/set pair per fixed string key. Parcelable values are written with encode and
 * read back with decodeParcelable, so those getters return null until their setter has run, or
 * after clearAll or removal. Each key must keep the same type in its setter and getter.
 */
package com.elvobex.im.utils

import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.live.bean.LivePkOteherLiveInfo
import com.elvobex.im.live.bean.LiveUidAndLiveIDInfo
import com.tencent.mmkv.MMKV

object CacheUtils {

    private val kv: MMKV by lazy {
        // The !! makes the first access throw if MMKV returns null for this ID.
        MMKV.mmkvWithID("HUIJIHALL_ID")!!
    }

    fun clearAll() {
        // Removes every key, including login, first-start and youth-mode values, not only the
        // profile.
        kv.clearAll()
    }

    fun saveUserInfo(userInfo: UserInfoBean.UserInfo) {
        kv.encode("USER_INFO", userInfo)
    }

    fun getUserInfo(): UserInfoBean.UserInfo? {
        return kv.decodeParcelable("USER_INFO", UserInfoBean.UserInfo::class.java)
    }

    val userInfo: UserInfoBean.UserInfo? @JvmName("userInfo") get() = getUserInfo()

    fun isLogin(): Boolean {
        return kv.decodeBool("LOGIN", false)
    }

    fun setLogin() {
        kv.encode("LOGIN", true)
    }

    fun startIsFirst(): Boolean {
        // Defaults to true, so a new install counts as first start until setFirstStart(false)
        // runs.
        return kv.decodeBool("IS_FIRST", true)
    }

    fun setFirstStart(isfirst: Boolean) {
        kv.encode("IS_FIRST", isfirst)
    }



    /**
     * 设置青少年模式状态
     */
    fun setYouthMode(status: Boolean) {
        kv.encode("YOUTH_MODE", status)
    }

    /**
     * 获取青少年模式状态
     */
    fun isYouthMode(): Boolean {
        return kv.decodeBool("YOUTH_MODE", false)
    }

    /**
     *设置青少年模式的密码
     */
    fun setYouthPwd(pwd: String) {
        kv.encode("YOUTH_PWD", pwd)
    }

    /**
     * 获取青少年的密码
     */
    fun getYouthPwd(): String {
        // A missing password reads as an empty string rather than null.
        return kv.decodeString("YOUTH_PWD") ?: ""
    }

    /**
     * 设置青少年模式的时间
     */
    fun setYouthTime(time: Long) {
        kv.encode("YOUTH_TIME", time)
    }

    /**
     * 获取青少年的时间
     */
    fun getYouthTime(): Long {
        // Reads 0 when no time has been stored.
        return kv.decodeLong("YOUTH_TIME")
    }

    fun setLiveIdAndLiveUid(info: LiveUidAndLiveIDInfo) {
        kv.encode("LIVEIDANDLIVEUID", info)
    }

    fun clearLiveIdAndLiveUid() {
        kv.removeValueForKey("LIVEIDANDLIVEUID")
    }

    fun getLiveIdAndLiveUid(): LiveUidAndLiveIDInfo? {
        return kv.decodeParcelable<LiveUidAndLiveIDInfo>("LIVEIDANDLIVEUID",
            LiveUidAndLiveIDInfo::class.java, null)
    }

    fun savePkOtherLiveRoomInfo(info: LivePkOteherLiveInfo?) {
        kv.encode("LIVE_PK_LIVE", info)
    }

    fun getPkOtherLiveRoomInfo(): LivePkOteherLiveInfo? {
        return kv.decodeParcelable("LIVE_PK_LIVE", LivePkOteherLiveInfo::class.java)
    }

    fun saveZhaPianTime(zhaPianTime: Long) {
        kv.encode("ZHAPIAN_TIME", zhaPianTime)
    }

    fun getZhaPianTime(): Long {
        return kv.decodeLong("ZHAPIAN_TIME")
    }
}
