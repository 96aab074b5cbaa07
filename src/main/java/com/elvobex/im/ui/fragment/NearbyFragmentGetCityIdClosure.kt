/*
 * Gson TypeToken that keeps the List<ProvinceInfo> type for parsing at runtime.
 */
package com.elvobex.im.ui.fragment

import com.google.gson.reflect.TypeToken
import com.elvobex.im.data.ProvinceInfo

class NearbyFragmentGetCityIdClosure : TypeToken<List<ProvinceInfo>>()
