/*
 * Model of one mask parsed from JSON. The thumb and url getters resolve against the SDK mask base
 * URL, falling back to name plus ".zip" when there is no url. maskDownload flags the manager's
 * entry with the same name as downloaded and writes the manager back as JSON.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

/**
 * 面具（由 masks.json 解析）
 */
public class MtMask {
    private String name;
    private String thumb;
    private String url;
    private boolean downloaded;

    public MtMask() {
    }

    public MtMask(String name, String thumb, boolean downloaded) {
        this.name = name;
        this.thumb = thumb;
        this.downloaded = downloaded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        // Resolved against the mask base URL on every call.
        return resolveUrl(MtSDK.get().getMaskUrl(), thumb);
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return resolveUrl(MtSDK.get().getMaskUrl(), url);
        }
        // Example: name "fox" gives mask base + "fox.zip".
        return MtSDK.get().getMaskUrl() + name + ".zip";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * 下载完成后更新本地 masks.json 中该面具的下载状态
     */
    public void maskDownload(Context context) {
        MtMaskManager manager = MtJsonParser.getInstance().getMaskManager();
        // Returns without writing when the manager or its mask list is missing.
        if (manager == null || manager.getMasks() == null) {
            return;
        }
        MtMask mask = manager.findMask(name);
        // Only the manager's entry found by name changes; the JSON is saved even when none
        // matches.
        if (mask != null) {
            mask.setDownloaded(true);
        }
        MtJsonParser.getInstance().maskDownload(context, new Gson().toJson(manager));
    }

    /**
     * json 中为相对路径时拼接到资源下载地址后
     */
    private static String resolveUrl(String baseUrl, String path) {
        // An empty or null path resolves to an empty string.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Absolute URLs, file: URIs and rooted paths pass through; other paths are appended to the
        // base URL.
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file:") || path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }
}
