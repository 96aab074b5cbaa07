package com.elvobex.im.live.function;

/**
 * 直播间功能按钮点击回调
 */
public interface LiveFunctionClickListener {

    /**
     * @param functionID 被点击的功能
     */
    void onClick(int functionID);
}
