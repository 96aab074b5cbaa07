/*
 * Captures five payment arguments and, when invoked, passes them unchanged to
 * apiService.payPageAjax in constructor order: id, pay_channel, scene, money, is_dingyue.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.PayPageAjaxBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelPayPageAjaxClosure(private val id: Int, private val pay_channel: String, private val scene: Int, private val money: String, private val is_dingyue: Int) : suspend () -> BaseResponse<PayPageAjaxBean> {
    override suspend fun invoke(): BaseResponse<PayPageAjaxBean> = apiService.payPageAjax(id, pay_channel, scene, money, is_dingyue)
}
