/*
 * Eight tone-filter constants numbered 0 to 7 in declaration order, with NO_TONE_FILTER at 0;
 * getValue returns the code.
 */
package com.zenrovo.sdk.model;

/**
 * 调色滤镜：值即传给渲染引擎的编号
 */
public enum MtToneFilter {
    NO_TONE_FILTER(0),
    LIGHT_EXPOSURE_TONE_FILTER(1),
    HIGHLIGHT_TONE_FILTER(2),
    GRAY_TONE_FILTER(3),
    AMERICAN_TONE_FILTER(4),
    BURLYWOOD_TONE_FILTER(5),
    LOW_KEY_TONE_FILTER(6),
    LUCENCY_TONE_FILTER(7);

    private final int value;

    MtToneFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
