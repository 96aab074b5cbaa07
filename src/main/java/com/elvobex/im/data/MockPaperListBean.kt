/*
 * Holds one page of Data items with the current_page, last_page, per_page and total paging
 * numbers.
 */
package com.elvobex.im.data

data class MockPaperListBean(
        val current_page: Int,
        val `data`: List<Data>,
        val last_page: Int,
        val per_page: Int,
        val total: Int
) {
    data class Data(
            val id: Int,
            val shichang: Int,
            val title: String,
            val total_num: Int
    )
}
