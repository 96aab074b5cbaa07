/*
 * A single constant, CLOCKWISE_0, whose code getValue returns as 0.
 */
package com.zenrovo.sdk.model;

/**
 * 画面旋转角度：值即传给渲染引擎的编号
 */
public enum MtRotation {
    CLOCKWISE_0(0);

    private final int value;

    MtRotation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
