/*
 * Stand-in for com.umeng.socialize.UMShareAPI (Umeng third-party sign-in, not served here).
 * Sign-in is not available: getPlatformInfo always reports onError with a "not available" message;
 * config and activity-result calls do nothing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Action code Umeng passes for "get user profile". */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onError(platform, ACTION_GET_PROFILE,
                new UnsupportedOperationException("Third-party sign-in (" + platform + ") is not available in this build"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
