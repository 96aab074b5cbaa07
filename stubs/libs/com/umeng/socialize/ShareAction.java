/*
 * Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK, not served here).
 * Sharing is not available: share() reports onError to the callback; open() (the share board)
 * reports onError to the callback if one is set, otherwise shows a short "not available" toast.
 * Nothing is ever reported as shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String NOT_AVAILABLE = "Sharing is not available in this build";

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** 直接分享到 setPlatform 指定的平台：此构建不可用，回调 onError。 */
    public void share() {
        if (callback != null) {
            callback.onError(platform, new UnsupportedOperationException(NOT_AVAILABLE));
        } else {
            toastNotAvailable();
        }
    }

    /** 打开分享面板：此构建不可用。 */
    public void open() {
        if (callback != null) {
            SHARE_MEDIA p = platform != null ? platform : (displayList.length > 0 ? displayList[0] : null);
            callback.onError(p, new UnsupportedOperationException(NOT_AVAILABLE));
        } else {
            toastNotAvailable();
        }
    }

    private void toastNotAvailable() {
        if (activity != null) Toast.makeText(activity, "分享功能不可用", Toast.LENGTH_SHORT).show();
    }
}
