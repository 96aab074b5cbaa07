/*
 * Eleven effect-filter constants, each holding an int code equal to its declaration index, from 0
 * for NO_FILTER up to 10.
 */
package com.zenrovo.sdk.model;

/**
 * 特效滤镜：值即传给渲染引擎的编号
 */
public enum MtEffectFilter {
    NO_FILTER(0),
    KA_TONG(1),
    YOU_HUA(2),
    SU_MIAO(3),
    BAN_HUA(4),
    FU_DIAO(5),
    MA_SAI_KE(6),
    YUN_DONG(7),
    JIAO_PIAN(8),
    YUN_YING(9),
    LAO_ZHAO_PIAN(10);

    private final int value;

    MtEffectFilter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
