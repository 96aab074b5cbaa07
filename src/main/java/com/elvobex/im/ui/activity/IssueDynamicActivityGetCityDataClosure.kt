/*
 * Gson type token capturing List<ProvinceInfo> so generic province data deserializes.
 */
package com.elvobex.im.ui.activity

import com.google.gson.reflect.TypeToken
import com.elvobex.im.data.ProvinceInfo

class IssueDynamicActivityGetCityDataClosure : TypeToken<List<ProvinceInfo>>()
