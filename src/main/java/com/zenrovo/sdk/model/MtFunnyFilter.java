/*
 * Eleven funny-filter constants numbered 0 to 10 in declaration order, so each code equals its
 * ordinal; getValue returns that code, with 0 for NO_FUNNY_FILTER.
 */
package com.zenrovo.sdk.model;

/**
 * 哈哈镜：值即传给渲染引擎的编号
 */
public enum MtFunnyFilter {
    NO_FUNNY_FILTER(0),
    ALIEN_FUNNY_FILTER(1),
    BIG_NOSE_FUNNY_FILTER(2),
    BIG_MOUTH_FUNNY_FILTER(3),
    SQUARE_FACE_FUNNY_FILTER(4),
    BIG_HEAD_FUNNY_FILTER(5),
    PLUMP_FACE_FUNNY_FILTER(6),
    PEAS_EYES_FUNNY_FILTER(7),
    LARGE_FOREHEAD_FUNNY_FILTER(8),
    ARCH_FACE_FUNNY_FILTER(9),
    SNAKE_SPIRIT_FUNNY_FILTER(10);

    private final int value;

    MtFunnyFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
