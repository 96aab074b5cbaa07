/*
 * Stand-in for com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer (GSYVideoPlayer, not served here):
 * keeps a play list and the current position; the entry at that position is set up (url/title kept,
 * nothing plays).
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {
    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        mUriList = url == null ? new ArrayList<>() : url;
        mPlayPosition = position;
        if (position < 0 || position >= mUriList.size()) return false;
        GSYVideoModel model = mUriList.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }
}
