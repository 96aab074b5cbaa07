/*
 * Stand-in for the beauty SDK's native bridge (com.zenrovo.sdk.library.MtNative, a renderer that is
 * not served here). Licence authorisation always refuses, rendering passes frames through unchanged
 * and the effect settings have nothing to act on. Only the members MtSDK calls.
 */
package com.zenrovo.sdk.library;

import android.content.Context;

public final class MtNative {
    /** Status for a licence key that is not valid (see InitInfoReporter.handleStatus). */
    private static final int STATUS_INVALID_KEY = -1;

    private MtNative() {
    }

    public static int authorizeSDK(String key, Context context, String rootDir) {
        return STATUS_INVALID_KEY;
    }

    public static int mtVersionCode() {
        return 1;
    }

    public static String mtVersionName() {
        return "stand-in";
    }

    public static boolean initRenderPixels(int format, int width, int height, int rotation, boolean isMirror, int texture) {
        return false;
    }

    public static boolean initRenderTexture2D(int width, int height, int rotation, boolean isMirror, int texture) {
        return false;
    }

    public static boolean initRenderTextureOES(int width, int height, int rotation, boolean isMirror, int texture) {
        return false;
    }

    public static void renderPixels(byte[] pixels) {
    }

    public static int renderTexture2D(int texture) {
        return texture;
    }

    public static int renderTextureOES(int texture) {
        return texture;
    }

    public static void destroyRenderPixels() {
    }

    public static void destroyRenderTexture2D() {
    }

    public static void destroyRenderTextureOES() {
    }

    public static void setBeautyFilter(String name, int intensity) {
    }

    public static void setEffectFilter(int filter, int intensity) {
    }

    public static void setToneFilter(int filter, int intensity) {
    }

    public static void setWatermark(int isTime, int position, int isStatus, String name) {
    }

    public static void setCheekboneSlimming(int value) {
    }

    public static void setChinSlimming(int value) {
    }

    public static void setEyeCornerMagnifying(int value) {
    }

    public static void setEyeCorners(int value) {
    }

    public static void setEyeMagnifying(int value) {
    }

    public static void setEyeSpacing(int value) {
    }

    public static void setFaceMinifying(int value) {
    }

    public static void setFaceNarrowing(int value) {
    }

    public static void setForeheadTransforming(int value) {
    }

    public static void setFunnyFilter(int value) {
    }

    public static void setHeadMinifying(int value) {
    }

    public static void setJawTransforming(int value) {
    }

    public static void setJawboneSlimming(int value) {
    }

    public static void setMagicFilter(int value) {
    }

    public static void setMouthSmiling(int value) {
    }

    public static void setMouthTransforming(int value) {
    }

    public static void setNoseApexMinifying(int value) {
    }

    public static void setNoseElongating(int value) {
    }

    public static void setNoseMinifying(int value) {
    }

    public static void setNoseRootMagnifying(int value) {
    }

    public static void setPhiltrumTransforming(int value) {
    }

    public static void setSkinBlemishRemoval(int value) {
    }

    public static void setSkinBrightness(int value) {
    }

    public static void setSkinSharpness(int value) {
    }

    public static void setSkinTenderness(int value) {
    }

    public static void setSkinWhitening(int value) {
    }

    public static void setTempleMagnifying(int value) {
    }

    public static void setGift(String name) {
    }

    public static void setInteraction(String name) {
    }

    public static void setMask(String name) {
    }

    public static void setSticker(String name) {
    }

    public static void setBeautyEnable(boolean enable) {
    }

    public static void setFaceTrimEnable(boolean enable) {
    }

    public static void setRenderEnable(boolean enable) {
    }
}
