/*
 * Wraps the getStuHelpList request as a parameterless suspend function, capturing page, id and
 * itemId when the object is built and forwarding them in that order on each invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.StuHelpListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取帮扶对象信息
 */
internal class PublicBenefitViewModelGetStuHelpListClosure(
    private val page: Int,
    private val id: Int,
    private val itemId: Int
) : suspend () -> BaseResponse<StuHelpListBean> {
    override suspend fun invoke(): BaseResponse<StuHelpListBean> {
        return getApiService().getStuHelpList(page, id, itemId)
    }
}
