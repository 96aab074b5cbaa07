/*
 * Binds page, id and type into a no-argument suspend function that forwards them to the
 * art-appreciate request.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ArtAppreciateListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetArtAppreciateClosure(
    private val page: Int,
    private val id: Int,
    private val type: Int
) : suspend () -> BaseResponse<ArtAppreciateListBean> {
    /**
     * Each invoke issues a fresh call with the same three arguments.
     */
    override suspend fun invoke(): BaseResponse<ArtAppreciateListBean> = apiService.getArtAppreciate(page, id, type)
}
