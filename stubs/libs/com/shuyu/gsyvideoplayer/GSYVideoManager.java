/*
 * Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer, not served here):
 * nothing plays and nothing goes full screen, so these are no-ops.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    /** @return false: no player is ever in window full screen. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /**
     * Does nothing here; in GSYVideoPlayer this releases the shared media player.
     */
    public static void releaseAllVideos() {
    }
}
