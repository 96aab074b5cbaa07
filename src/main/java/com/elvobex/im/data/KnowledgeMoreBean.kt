/*
 * Immutable data classes for one page of results: the outer class holds paging counts and a list
 * of Data entries, and each entry nests its own list of DataX items.
 */
package com.elvobex.im.data

data class KnowledgeMoreBean(
    val current_page: Int,
    val `data`: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    /**
     * is_buy and is_free are Int rather than Boolean, price is a String, and test_paper_ids is one
     * String, not a list.
     */
    data class Data(
        val `data`: List<DataX>,
        val id: Int,
        val is_buy: Int,
        val is_free: Int,
        val name: String,
        val price: String,
        val test_paper_ids: String,
        val total_paper_num: Int,
        val total_question_num: Int
    ) {
        data class DataX(
            val id: Int,
            val shichang: Int,
            val title: String,
            val total_num: Int,
            val total_score: Int
        )
    }
}
