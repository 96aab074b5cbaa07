/*
 * Sends login, verification-code and banner requests by handing request a lambda over apiService
 * plus the LiveData that receives its ResultState. Both login methods post into userInfoBeans, so
 * observers cannot tell which one produced a result.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.BannerBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class LoginViewModel:BaseViewModel() {
    val userInfoBeans= MutableLiveData<ResultState<UserInfoBean>>()
    val veriBeans= MutableLiveData<ResultState<Any>>()
    val bannerBeans= MutableLiveData<ResultState<BannerBean>>()
    fun mobileLogin(type:Int,mobile:String,password:String,code:String?=null){
        request({apiService.mobileLogin(type, mobile, password, code)},userInfoBeans,true,"登录中")
    }
    /**
     * access_token and unionid default to null and are passed through unchanged.
     */
    fun oauthLogin(app_id:String,openid:String,nickname:String,
                   avatar:String, sex:Int,access_token:String?=null,unionid:String?=null){
        request({apiService.oauthLogin(app_id, openid, nickname, avatar, sex, access_token, unionid)},userInfoBeans,true,"登录中")
    }
    fun sendCode(mobile:String,type:Int){
        request({apiService.sendCode(mobile, type)},veriBeans,true)
    }
    fun getBanner(){
        // Passes the fixed argument 3, and gives request none of the extra arguments the other
        // calls pass.
        request({apiService.getBanner(3)},bannerBeans)
    }
}
