/*
 * Stand-in for com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder (GSYVideoPlayer, not served here):
 * collects the options; build() hands url/title/touch option/callback to the player view.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stores every option, but build applies only the touch flag, the callback and, when a url is set,
 * setUp with url, cache flag and title; the other options and listeners are kept and never
 * applied, while the library applies them to the player.
 */
public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean cacheWithPlay;
    private String url;
    private String videoTitle;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean v) {
        isTouchWiget = v;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean v) {
        rotateViewAuto = v;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean v) {
        lockLand = v;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean v) {
        autoFullWithSize = v;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean v) {
        showFullAnimation = v;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean v) {
        needLockFull = v;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean v) {
        cacheWithPlay = v;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        videoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        if (player == null) return;
        player.setIsTouchWiget(isTouchWiget);
        player.setVideoAllCallBack(videoAllCallBack);
        if (url != null) player.setUp(url, cacheWithPlay, videoTitle);
    }
}
