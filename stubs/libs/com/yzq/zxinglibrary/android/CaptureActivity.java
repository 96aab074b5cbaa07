/*
 * Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (yzq zxing camera scanner, not served here).
 * There is no scanner: the screen closes at once with RESULT_CANCELED (no "codedContent" result).
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
