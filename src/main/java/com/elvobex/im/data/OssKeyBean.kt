/*
 * Nests a temporary credential set with its start, expiry and request ID inside one immutable
 * wrapper.
 */
package com.elvobex.im.data

data class OssKeyBean(val temp_key:TempKey){
    data class TempKey(val credentials:Credentials,val expiration:String,val expiredTime:Long,val requestId:String,val startTime:Long){
        data class Credentials(val sessionToken:String,val tmpSecretId:String,val tmpSecretKey:String)
    }
}
