/*
 * Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer, not served here).
 * No SVGA renderer here: every parse/decode call reports ParseCompletion.onError() on the main thread.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Never parses: every decode or parse call posts onError to the main looper, so onComplete is
 * never called.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        fail(callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        fail(callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        fail(callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        fail(callback);
    }

    private static void fail(ParseCompletion callback) {
        if (callback != null) MAIN.post(callback::onError);
    }
}
