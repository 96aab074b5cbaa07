/*
 * Wraps the knowledge-main request, which takes no arguments, as a suspend function object, so
 * each invocation makes the same call.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.KnowledgeMainBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetKnowledgeMainClosure() :
    suspend () -> BaseResponse<KnowledgeMainBean> {
    override suspend fun invoke() = getApiService().getKnowledgeMain()
}
