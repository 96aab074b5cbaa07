/*
 * Keeps an optional isMy value and hands it, null included, to apiService.getMountList whenever
 * this suspend function object is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MountListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetMountListClosure(
    private val isMy: String?
) : suspend () -> BaseResponse<MountListBean> {
    override suspend fun invoke(): BaseResponse<MountListBean> {
        return apiService.getMountList(isMy)
    }
}
