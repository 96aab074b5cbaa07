package com.elvobex.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * The course play-list player of CourseDetailsActivity / EducationDetailsActivity
 * (activity_course_details / activity_education_details): a ListGSYVideoPlayer that can jump to an
 * entry of its list and keeps the progress to seek to.
 */
public class CourseListVideoPlayer extends ListGSYVideoPlayer {
    private int mSeekProgress;

    public CourseListVideoPlayer(Context context) {
        super(context);
    }

    public CourseListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the entry at position of the play list and starts it. */
    public boolean playItem(int position) {
        if (position < 0 || position >= mUriList.size()) return false;
        mPlayPosition = position;
        GSYVideoModel model = mUriList.get(position);
        setUp(model.getUrl(), mCache, model.getTitle());
        startPlayLogic();
        return true;
    }

    /** Once the video is ready, seeks once to the kept progress (a percentage of its duration). */
    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mSeekProgress > 0) {
            seekTo(getDuration() * mSeekProgress / 100);
            mSeekProgress = 0;
        }
    }

    public int getMSeekProgress() {
        return mSeekProgress;
    }

    public void setMSeekProgress(int seekProgress) {
        mSeekProgress = seekProgress;
    }
}
