/*
 * Holds a page number and, when invoked, forwards it unchanged to apiService.getMyStudyRecord,
 * returning that call's BaseResponse<MyStudyRecordBean> as is.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的学习记录
internal class MineViewModelGetMyStudyRecordClosure(private val page: Int) : suspend () -> BaseResponse<MyStudyRecordBean> {
    override suspend fun invoke(): BaseResponse<MyStudyRecordBean> {
        return apiService.getMyStudyRecord(page)
    }
}
