/*
 * Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng WeChat callback, not served here).
 * Share/sign-in never starts, so there is nothing to hand back: the screen just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
