package com.zenrovo.sdk.model;

/**
 * 像素格式：值即传给渲染引擎的编号
 */
public enum MtPixelsFormat {
    ;

    private final int value;

    MtPixelsFormat(int value) {
        this.value = value;
    }

    /**
     * Returns the number fixed for this constant at construction.
     */
    public int getValue() {
        return value;
    }
}
