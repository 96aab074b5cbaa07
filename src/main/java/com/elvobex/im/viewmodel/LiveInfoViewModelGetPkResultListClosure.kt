/*
 * Packs a PK id, a live uid and a page number into a suspend function object whose invoke forwards
 * all three to apiService.getPkGiftList; page is a plain Int, so it can never be null.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.PkResultGiftListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetPkResultListClosure(
    private val livePkId: String?,
    private val liveUid: String?,
    private val page: Int
) : suspend () -> BaseResponse<PkResultGiftListBean> {
    override suspend fun invoke(): BaseResponse<PkResultGiftListBean> = apiService.getPkGiftList(livePkId, liveUid, page)
}
