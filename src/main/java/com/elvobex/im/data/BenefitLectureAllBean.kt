package com.elvobex.im.data

data class BenefitLectureAllBean(
    val current_page: Int, //当前页
    val data: List<Data>,
    val last_page: Int, //最后一页
    val per_page: Int, //每页多少条
    val total: Int //共多少条
){
    data class Data(
        val cover: String, //封面图
        val create_time: String, //时间
        val id: Int, //id
        val intro: String, //简介
        val likes: Int, //点赞数量
        val title: String, //标题
        val url: String, //跳转地址
        val views: Int, //浏览量
        val video: String, //视频地址
    )
}
