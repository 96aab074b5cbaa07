package com.elvobex.im.data

/**
 * 福利分享图片
 */
data class BenefitShareBean(
    val img_url: String
)
