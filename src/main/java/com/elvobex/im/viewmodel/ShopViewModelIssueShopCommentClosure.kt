/*
 * Holds an already built JSON string and sends it through apiService.issueShopComment on invoke;
 * the response body is typed only as Any.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelIssueShopCommentClosure(
    private val jsonData: String,
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.issueShopComment(
            jsonData,
        )
    }
}
