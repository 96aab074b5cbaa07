/*
 * Stand-in for com.umeng.socialize.UMShareConfig (Umeng share SDK, not served here):
 * keeps the option, which nothing reads.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
