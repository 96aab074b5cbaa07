package com.elvobex.im.data

//我的打赏列表
data class MyDonationListBean(
    val current_page: Int,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) {
    data class Data(
        val cover: String, //封面
        val create_time: String, //添加时间
        val get_money: String, //获得打赏金额
        val id: Int, // 打赏ID
        val intro: String,  //打赏简介
        val money: String, //打赏金额
        val rate: String, //打赏抽成点
        val target_money: String, //打赏目标
        val title: String //打赏标题

    )
}
