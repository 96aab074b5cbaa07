/*
 * Holds app update details, nested as one Version record inside the outer bean.
 */
package com.elvobex.im.data

data class AppUpInfoBean(
    val version: Version
){
    data class Version(
        val app_version: String,
        val sdk_url: String,
        val update_msg: String,
        val update_status: Int
    )
}
