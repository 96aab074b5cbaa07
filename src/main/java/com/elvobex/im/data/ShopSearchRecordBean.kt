package com.elvobex.im.data

import org.litepal.crud.LitePalSupport

/**
 * 商城搜索记录
 */
data class ShopSearchRecordBean(
    val name: String = ""
) : LitePalSupport()
