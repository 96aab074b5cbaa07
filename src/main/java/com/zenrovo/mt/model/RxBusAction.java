/*
 * Defines the string action names for quick beauty selection, each skin and face-shape setting,
 * three filter kinds, reset button state, interaction hints and a cute class choice. Each value
 * equals its constant name and all are distinct, so a receiver that compares strings can tell any
 * two apart.
 */
package com.zenrovo.mt.model;

public class RxBusAction {
    
    /**
     * A new action must use a string no other constant here uses, or receivers matching by value
     * would confuse the two.
     */
    public static final String ACTION_ENABLE_CANCEL = "ACTION_ENABLE_CANCEL";
    
    /**
     * Distinct from the per-setting actions below, which mirror the BEAUTY_ and SHAPE_ keys of
     * MtSharedPrefKey one to one.
     */
    public static final String ACTION_QUICK_BEAUTY = "ACTION_QUICK_BEAUTY";
    
    // 磨皮
    public static final String ACTION_BLURRINESS = "ACTION_BLURRINESS";
    // 美白
    public static final String ACTION_WHITENESS = "ACTION_WHITENESS";
    // 红润
    public static final String ACTION_ROSINESS = "ACTION_ROSINESS";
    // 清晰
    public static final String ACTION_CLEARNESS = "ACTION_CLEARNESS";
    // 亮度
    public static final String ACTION_BRIGHTNESS = "ACTION_BRIGHTNESS";
    
    // 大眼
    public static final String ACTION_EYE_ENLARGING = "ACTION_EYE_ENLARGING";
    // 瘦脸
    public static final String ACTION_CHEEK_THINNING = "ACTION_CHEEK_THINNING";
    // 窄脸
    public static final String ACTION_CHEEK_NARROWING = "ACTION_CHEEK_NARROWING";
    // 瘦颧骨
    public static final String ACTION_CHEEK_BONE_THINNING = "ACTION_CHEEK_BONE_THINNING";
    // 瘦下颌骨
    public static final String ACTION_JAW_BONE_THINNING = "ACTION_JAW_BONE_THINNING";
    // 太阳穴
    public static final String ACTION_TEMPLE_ENLARGING = "ACTION_TEMPLE_ENLARGING";
    // 小头
    public static final String ACTION_HEAD_LESSENING = "ACTION_HEAD_LESSENING";
    // 小脸
    public static final String ACTION_FACE_LESSENING = "ACTION_FACE_LESSENING";
    // 下巴
    public static final String ACTION_CHIN_TRIMMING = "ACTION_CHIN_TRIMMING";
    // 人中
    public static final String ACTION_PHILTRUM_TRIMMING = "ACTION_PHILTRUM_TRIMMING";
    // 额头
    public static final String ACTION_FOREHEAD_TRIMMING = "ACTION_FOREHEAD_TRIMMING";
    // 眼距
    public static final String ACTION_EYE_SPACING = "ACTION_EYE_SPACING";
    // 眼角倾斜
    public static final String ACTION_EYE_CORNER_TRIMMING = "ACTION_EYE_CORNER_TRIMMING";
    // 开眼角
    public static final String ACTION_EYE_CORNER_ENLARGING = "ACTION_EYE_CORNER_ENLARGING";
    // 大鼻
    public static final String ACTION_NOSE_ENLARGING = "ACTION_NOSE_ENLARGING";
    // 窄鼻
    public static final String ACTION_NOSE_THINNING = "ACTION_NOSE_THINNING";
    // 鼻尖
    public static final String ACTION_NOSE_APEX_LESSENING = "ACTION_NOSE_APEX_LESSENING";
    // 鼻根
    public static final String ACTION_NOSE_ROOT_ENLARGING = "ACTION_NOSE_ROOT_ENLARGING";
    // 嘴巴
    public static final String ACTION_MOUTH_TRIMMING = "ACTION_MOUTH_TRIMMING";
    // 微笑
    public static final String ACTION_MOUTH_SMILING = "ACTION_MOUTH_SMILING";
    
    /**
     * ACTION_FILTER, ACTION_EFFECT_FILTER and ACTION_TONE_FILTER are separate strings, so a
     * receiver matching one does not see the others.
     */
    public static final String ACTION_FILTER = "ACTION_FILTER";
    
    public static final String ACTION_EFFECT_FILTER = "ACTION_EFFECT_FILTER";
    
    public static final String ACTION_TONE_FILTER = "ACTION_TONE_FILTER";
    
    // 标识reset按钮的状态
    public static final String ACTION_RESET_IS_ENABLED = "ACTION_RESET_IS_ENABLED";
    
    public static final String ACTION_SHOW_INTERACTION = "ACTION_SHOW_INTERACTION";
    
    /**
     * Its name shares the CUTE prefix of CUTE_STICKER_POSITION in MtSharedPrefKey.
     */
    public static final String ACTION_CUTE_CLASS_SELECTED = "ACTION_CUTE_CLASS_SELECTED";
    
}
