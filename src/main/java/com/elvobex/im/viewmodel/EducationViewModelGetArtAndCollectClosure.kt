/*
 * Packages an art-and-collect request as a no-argument suspend function whose page, id and type
 * are bound at construction.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ArtAndCollectBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetArtAndCollectClosure(
    private val page: Int,
    private val id: Int,
    private val type: Int
) : suspend () -> BaseResponse<ArtAndCollectBean> {
    override suspend fun invoke(): BaseResponse<ArtAndCollectBean> = apiService.getArtAndCollect(page, id, type)
}
