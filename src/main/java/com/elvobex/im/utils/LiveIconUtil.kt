/*
 * Maps user and anchor levels to drawable resources, and user levels to a nickname colour. Both
 * icon arrays have 30 entries indexed by level minus one. getAnchorLevelIcon checks the range and
 * returns a drawable with bounds set, while the public level array and getAnchorLevel leave index
 * checks to the caller. getNameColor parses a text level and sorts it into colour bands that step
 * every five levels from 6 upward; null, non-numeric and levels of 5 or less share the lowest
 * band.
 */
package com.elvobex.im.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.elvobex.im.R
import com.elvobex.im.base.XApp

/**
 * 直播等级图标、昵称颜色
 */
object LiveIconUtil {

    /**
     * 用户等级图标，下标 = 等级 - 1
     */
    val level: IntArray = intArrayOf(
        R.drawable.ic_user_level_1,
        R.drawable.ic_user_level_2,
        R.drawable.ic_user_level_3,
        R.drawable.ic_user_level_4,
        R.drawable.ic_user_level_5,
        R.drawable.ic_user_level_6,
        R.drawable.ic_user_level_7,
        R.drawable.ic_user_level_8,
        R.drawable.ic_user_level_9,
        R.drawable.ic_user_level_10,
        R.drawable.ic_user_level_11,
        R.drawable.ic_user_level_12,
        R.drawable.ic_user_level_13,
        R.drawable.ic_user_level_14,
        R.drawable.ic_user_level_15,
        R.drawable.ic_user_level_16,
        R.drawable.ic_user_level_17,
        R.drawable.ic_user_level_18,
        R.drawable.ic_user_level_19,
        R.drawable.ic_user_level_20,
        R.drawable.ic_user_level_21,
        R.drawable.ic_user_level_22,
        R.drawable.ic_user_level_23,
        R.drawable.ic_user_level_24,
        R.drawable.ic_user_level_25,
        R.drawable.ic_user_level_26,
        R.drawable.ic_user_level_27,
        R.drawable.ic_user_level_28,
        R.drawable.ic_user_level_29,
        R.drawable.ic_user_level_30
    )

    /**
     * 主播等级图标，下标 = 等级 - 1
     */
    private val anchorLevel: IntArray = intArrayOf(
        R.drawable.ic_anchor_level_1,
        R.drawable.ic_anchor_level_2,
        R.drawable.ic_anchor_level_3,
        R.drawable.ic_anchor_level_4,
        R.drawable.ic_anchor_level_5,
        R.drawable.ic_anchor_level_6,
        R.drawable.ic_anchor_level_7,
        R.drawable.ic_anchor_level_8,
        R.drawable.ic_anchor_level_9,
        R.drawable.ic_anchor_level_10,
        R.drawable.ic_anchor_level_11,
        R.drawable.ic_anchor_level_12,
        R.drawable.ic_anchor_level_13,
        R.drawable.ic_anchor_level_14,
        R.drawable.ic_anchor_level_15,
        R.drawable.ic_anchor_level_16,
        R.drawable.ic_anchor_level_17,
        R.drawable.ic_anchor_level_18,
        R.drawable.ic_anchor_level_19,
        R.drawable.ic_anchor_level_20,
        R.drawable.ic_anchor_level_21,
        R.drawable.ic_anchor_level_22,
        R.drawable.ic_anchor_level_23,
        R.drawable.ic_anchor_level_24,
        R.drawable.ic_anchor_level_25,
        R.drawable.ic_anchor_level_26,
        R.drawable.ic_anchor_level_27,
        R.drawable.ic_anchor_level_28,
        R.drawable.ic_anchor_level_29,
        R.drawable.ic_anchor_level_30
    )

    /**
     * 主播等级图标，下标 = 等级 - 1
     */
    fun getAnchorLevel(): IntArray = anchorLevel

    /**
     * 主播等级图标 Drawable（已设置好显示区域，可直接用于 setCompoundDrawables）
     * @param level 主播等级，从 1 开始
     * @return 等级不在范围内时返回 null
     */
    fun getAnchorLevelIcon(level: Int): Drawable? {
        // Valid levels run from 1 to the array size, 30; for example, 0 or 31 return null instead
        // of throwing.
        if (level < 1 || level > anchorLevel.size) return null
        // The resource is resolved with XApp.getInstance() as the context, not a caller's context.
        return ContextCompat.getDrawable(XApp.getInstance(), anchorLevel[level - 1])?.apply {
            // setCompoundDrawables draws with the drawable's bounds, so they are set to the
            // intrinsic size here.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * 聊天区昵称颜色，等级越高颜色越醒目
     * @param level 用户等级
     */
    fun getNameColor(level: String?): Int {
        // Null, blank or non-numeric text all become 0; for example, "18" becomes 18.
        val value = level?.toIntOrNull() ?: 0
        // Checked from the highest threshold down, so the first match wins. For example, 18 fails
        // 26 and 21 but passes 16; 3 falls through to the last branch.
        return when {
            value >= 26 -> Color.parseColor("#FF3B30")
            value >= 21 -> Color.parseColor("#FF8A00")
            value >= 16 -> Color.parseColor("#B455FF")
            value >= 11 -> Color.parseColor("#3D8BFF")
            value >= 6 -> Color.parseColor("#2DC26B")
            else -> Color.parseColor("#9EE8FF")
        }
    }
}
