/*
 * Captures the fields of a new dynamic post and submits them in one call when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 发动态
 */
internal class MainViewModelIssueDynamicClosure(
    private val content: String,
    private val videoUrl: String,
    private val city: String,
    private val cityId: Int,
    private val type: Int,
    private val linkUrl: String,
    private val linkTitle: String,
    private val picUrl: String,
    private val topicTitle: String
) : suspend () -> BaseResponse<Any> {
    /**
     * Nine values pass positionally; reordering same-typed String parameters would still compile
     * but swap fields.
     */
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.issueDynamic(content, videoUrl, city, cityId, type, linkUrl, linkTitle, picUrl, topicTitle)
    }
}
