/*
 * Exposes server lookups and one report upload. Each method passes an apiService call and one of
 * the MutableLiveData fields to request, so the outcome reaches observers as a ResultState in that
 * field rather than as a return value.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.AppUpInfoBean
import com.elvobex.im.data.GetTelBean
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.ReportInfoBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

/**
 * 描述　: 配置信息 viewModel
 */
class AppConfigInfoViewModel : BaseViewModel() {

    /**
     * Each field is paired with exactly one method below, so repeated calls of a method feed the
     * same field.
     */
    val telInfo = MutableLiveData<ResultState<GetTelBean>>()
    val ossKeyInfo = MutableLiveData<ResultState<OssKeyBean>>()
    val appInfo = MutableLiveData<ResultState<AppUpInfoBean>>()
    val reportInfo = MutableLiveData<ResultState<ReportInfoBean>>()
    /**
     * Shares its name with the upReportInfo method, which Kotlin allows for a property and a
     * function.
     */
    val upReportInfo = MutableLiveData<ResultState<Any>>()

    /**
     * 获取客服电话
     */
    fun getTel() {
        request({
            apiService.getTel()
        }, telInfo)
    }

    /**
     * 获取oss key
     */
    fun getOssKey() {
        request({
            apiService.getOssKey()
        }, ossKeyInfo)
    }

    /**
     * 获取App信息
     */
    fun getAppInfo_2() {
        request({
            apiService.getAppVersion()
        }, appInfo)
    }

    /**
     * 获取举报原因列表
     */
    fun getReportList() {
        request({
            apiService.getReportInfo()
        }, reportInfo)
    }

    /**
     * 上报信息
     *
     */
    fun upReportInfo(data_id: String?, type: String?, content:String, reason: String?) {
        // data_id, type and reason go to reportDynamic as nullable values, while content must be
        // non-null.
        request({
            apiService.reportDynamic(data_id,type,content,reason)
        }, upReportInfo)
    }
}
