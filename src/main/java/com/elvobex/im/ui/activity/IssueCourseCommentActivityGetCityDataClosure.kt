package com.elvobex.im.ui.activity

import com.google.gson.reflect.TypeToken
import com.elvobex.im.data.ProvinceInfo

/**
 * 城市Json对应Bean
 */
class IssueCourseCommentActivityGetCityDataClosure : TypeToken<List<ProvinceInfo>>()
