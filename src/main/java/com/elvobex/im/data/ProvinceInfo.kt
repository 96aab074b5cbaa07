/*
 * Holds a three-level tree of provinces, their cities and each city's areas, with every level
 * showing its name as the picker wheel text.
 */
package com.elvobex.im.data

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem

data class ProvinceInfo(
    val id: Int,
    val name: String,
    val city: List<City>
) : IPickerViewItem {
    /**
     * Picker rows show the name only; the id is not displayed.
     */
    override fun getPickerViewText(): String {
        return name
    }

    data class City(
        val id: Int,
        val name: String,
        val area: List<Area>
    ) : IPickerViewItem {
        override fun getPickerViewText(): String {
            return name
        }

        data class Area(
            val id: Int,
            val name: String
        ) : IPickerViewItem {
            override fun getPickerViewText(): String {
                return name
            }
        }
    }
}
