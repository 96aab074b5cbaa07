/*
 * Runs when a profile edit request succeeds: it copies the just-edited value from the activity
 * into the cached user info, refreshes the matching view, shows a confirmation toast and saves the
 * cache. The branch is picked by activity.saveType at the moment the result arrives, so saveType
 * must be set before each edit request, as the upload listener does with 4. Nothing happens if no
 * user info is cached.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.utils.CacheUtils
import com.xuexiang.xui.widget.imageview.RadiusImageView
import unnamed.toast

class PersonalInfoEditActivityCreateObserverClosure1x1(private val activity: PersonalInfoEditActivity) : ((Any) -> Unit) {
    override fun invoke(it: Any) {
        val userInfo = CacheUtils.getUserInfo()
        if (userInfo != null) {

            // saveType: 1 = sex, 2 = address, 3 = age, 4 = avatar
            when (activity.saveType) {
                1 -> {
                    userInfo.sex = activity.sexSelect
                    // Only sex values 1 and 2 change the label; any other value is still stored
                    // and toasted.
                    if (userInfo.sex == 1) {
                        activity.findViewById<TextView>(R.id.tvSex).text = "男"
                    } else if (userInfo.sex == 2) {
                        activity.findViewById<TextView>(R.id.tvSex).text = "女"
                    }
                    "性别保存成功".toast()
                }
                2 -> {
                    // These opt getters return defaults instead of throwing for missing keys, so a
                    // missing field overwrites the cached value with that default.
                    val province_id =  activity.addressRequestUrl.optInt("province_id")
                    val province_name = activity.addressRequestUrl.optString("province_name")
                    val city_id =  activity.addressRequestUrl.optInt("city_id")
                    val city_name = activity.addressRequestUrl.optString("city_name")
                    val district_id =  activity.addressRequestUrl.optInt("district_id")
                    val district_name = activity.addressRequestUrl.optString("district_name")
                    userInfo.province_id = province_id
                    userInfo.province_name = province_name
                    userInfo.city_id = city_id
                    userInfo.city_name = city_name
                    userInfo.district_id = district_id
                    userInfo.district_name = district_name
                    "地址保存成功".toast()
                    activity.setCity(province_name, city_name, district_name)
                }
                3 -> {
                    // toInt throws on non-numeric text, so mAge must hold digits such as "25".
                    userInfo.age = activity.mAge.toInt()
                    activity.findViewById<TextView>(R.id.tvAge).text = activity.mAge
                    "年龄保存成功".toast()
                }
                4 -> {
                    "头像修改成功".toast()
                    // imgPath is only the uploaded object's path; the fixed host prefix makes the
                    // full URL that is both loaded here and cached.
                    userInfo.avatar = "https://media.example/" + activity.imgPath
                    Glide.with(activity).load(userInfo.avatar)
                        .placeholder(R.drawable.ic_default_avatar)
                        .into(activity.findViewById<RadiusImageView>(R.id.imgautor))
                }
            }
            CacheUtils.saveUserInfo(userInfo)

        }
    }

}
