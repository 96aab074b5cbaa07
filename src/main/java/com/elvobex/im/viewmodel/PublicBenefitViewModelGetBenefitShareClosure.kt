/*
 * Suspend function object that captures a project id and, when invoked, fetches the share
 * information for that project.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitShareBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益项目分享信息
 */
internal class PublicBenefitViewModelGetBenefitShareClosure(
    private val id: Int
) : suspend () -> BaseResponse<BenefitShareBean> {
    override suspend fun invoke(): BaseResponse<BenefitShareBean> {
        return getApiService().getBenefitShare(id)
    }
}
