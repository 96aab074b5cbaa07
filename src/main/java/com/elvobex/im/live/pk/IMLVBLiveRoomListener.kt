/*
 * Callback contracts for co-hosting: one reports whether a viewer's publish attempt to join a
 * streamer succeeded, and one reports playback of a remote stream. Playback callbacks report the
 * first frame, an error code with message, or other player events with their parameters.
 */
package com.elvobex.im.live.pk

import android.os.Bundle

/**
 * 连麦、PK 的回调
 */
interface IMLVBLiveRoomListener {

    /**
     * 观众连麦推流的结果
     */
    interface JoinAnchorCallback {
        /**
         * The message may be null, so callers should rely on the code.
         */
        fun onError(errCode: Int, errInfo: String?)

        fun onSuccess()
    }

    /**
     * 播放远端（连麦观众、PK 对方主播）画面的结果
     */
    interface PlayCallback {
        /** 开始显示画面 */
        fun onBegin()

        fun onError(errCode: Int, errInfo: String?)

        /** 其它播放事件 */
        fun onEvent(event: Int, param: Bundle?)
    }
}
