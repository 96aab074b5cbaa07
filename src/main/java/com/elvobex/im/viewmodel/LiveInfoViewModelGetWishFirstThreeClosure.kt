/*
 * Wraps apiService.getWishFirst_Three for one wishId; unlike most sibling closures here, the id is
 * a non-null String, so callers must supply a value.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveFirstThreeInfo
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetWishFirstThreeClosure(
    private val wishId: String
) : suspend () -> BaseResponse<LiveFirstThreeInfo> {
    override suspend fun invoke(): BaseResponse<LiveFirstThreeInfo> = apiService.getWishFirst_Three(wishId)
}
