/*
 * Holds the data for one home screen as lists of nested record types, one per section, plus a
 * single string field. Every type is a data class, so equality, hashing, copy and toString cover
 * all constructor fields. Only Category and Tuijian have fields that can be changed after
 * construction.
 */
package com.elvobex.im.data

data class EducationHomeBean(
    val banner:List<Banner>,
    val category:List<Category>,
    val shitingList:List<Shiting>,
    val tuijianList:List<Tuijian>,
    val zhishitiku:String,
    val shufaList:List<Shufa>,
    val teacherList:List<Teacher>,
    val live:List<Live>

) {
    data class Banner(
        val id:Int,
        val img_url:String,
        val title:String,
        val url:String
    )

    /**
     * Every field has a default, so Category() builds an instance with id 0, an empty name and
     * isSelected false. Because name and isSelected are var and take part in equals and hashCode,
     * changing them changes both results for an instance already in a hash set or map.
     */
    data class Category(
        val id:Int = 0,
        var name:String = "",
        var isSelected:Boolean = false
    )

    data class Shiting(
        val chapter_id:Int,
        val cover:String,
        val id:Int,
        val name:String
    )

    /**
     * initialPosition is the only mutable field here and counts toward equals, so two Tuijian
     * values with the same cid and data differ once their positions differ.
     */
    data class Tuijian(
            val cid:Int,
            val data: List<Data>,
            val name:String,
            var initialPosition:Int,
            val icon:String

    ){
        data class Data(
            val biaoqian:List<String>,
            val cover:String,
            val id:Int,
            val is_vip:Int,
            val name:String,
            val shichang:String,
            val type:Int,
            val update_time:String,
            val views:Int
        )
    }

    data class Shufa(
        val chapter_id:Int,
        val count:Int,
        val cover:String,
        val id:Int,
        val name:String,
        val teacher_cover:String,
        val teacher_name:String,
        val type:Int,
        val type_str:String,
        val biaoti:String,
    )

    data class Teacher(
            val biaoqian:String,
            val cover:String,
            val id:Int,
            val intro:String,
            val mark:String,
            val name:String,
            val thumb:String
    )

    data class Live(
            val avatar:String,
            val cover_img:String,
            val id:Int,
            val in_password:String,
            val title:String,
            val type:Int,
            val user_id:Int,
            val user_nickname:String
    )


}
