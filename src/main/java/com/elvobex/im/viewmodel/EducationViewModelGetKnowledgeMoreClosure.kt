/*
 * Wraps the knowledge-more request as a suspend function object; page and type are captured at
 * construction and forwarded unchanged on every invocation.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.KnowledgeMoreBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetKnowledgeMoreClosure(private val page: Int,private val type :Int) :
    suspend () -> BaseResponse<KnowledgeMoreBean> {
    override suspend fun invoke() = getApiService().getKnowledgeMore(page,type)
}
