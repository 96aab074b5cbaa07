/*
 * Suspend function object that fetches one page of inheritance entries, always passing the fixed
 * type 2.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.InheritAllBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取全部传承（类型 2）
 */
internal class PublicBenefitViewModelGetInheritAllClosure(
    private val page: Int
) : suspend () -> BaseResponse<InheritAllBean> {
    override suspend fun invoke(): BaseResponse<InheritAllBean> {
        return getApiService().getInheritAll(page, 2)
    }
}
