/*
 * Stand-in for com.just.agentweb.AgentWebConfig (AgentWeb, not served here):
 * clearDiskCache clears the WebView HTTP cache.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void clearDiskCache(Context context) {
        if (context == null) return;
        try {
            WebView webView = new WebView(context.getApplicationContext());
            webView.clearCache(true);
            webView.destroy();
        } catch (RuntimeException ignored) {
            // no WebView provider available
        }
    }
}
