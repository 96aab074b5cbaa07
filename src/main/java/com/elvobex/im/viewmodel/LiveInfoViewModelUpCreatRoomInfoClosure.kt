/*
 * Bundles the room setup values for apiService.upCreatRoomInfo and sends them when invoked,
 * yielding a BaseResponse typed with CreateRoomInfo rather than Any.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.CreateRoomInfo
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * title, channel_id and type must be non-null; the other seven values may be null, and this class
 * applies no defaults to them.
 */
internal class LiveInfoViewModelUpCreatRoomInfoClosure(
    private val title: String,
    private val channel_id: String,
    private val type: String,
    private val live_mode: String?,
    private val in_password: String?,
    private val cover_img: String?,
    private val cityId: String?,
    private val cityName: String?,
    private val goods_ids: String?,
    private val inCoin: String?
) : suspend () -> BaseResponse<CreateRoomInfo> {
    override suspend fun invoke(): BaseResponse<CreateRoomInfo> {
        // cityId and cityName are passed as city_id and city_name; every other argument keeps its
        // name.
        return apiService.upCreatRoomInfo(
            title = title,
            channel_id = channel_id,
            type = type,
            live_mode = live_mode,
            in_password = in_password,
            cover_img = cover_img,
            city_id = cityId,
            city_name = cityName,
            goods_ids = goods_ids,
            inCoin = inCoin
        )
    }
}
