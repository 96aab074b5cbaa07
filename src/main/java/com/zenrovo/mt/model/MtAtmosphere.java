/*
 * Model of one atmosphere entry parsed from JSON. The thumb and url getters resolve relative paths
 * against the SDK atmosphere base URL instead of returning the raw field. atmosphereDownload marks
 * the matching entry, found by name in the parser's manager, as downloaded and writes the whole
 * manager back as JSON.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

/**
 * 氛围贴纸（由 atmospheres.json 解析）
 */
public class MtAtmosphere {
    private String name;
    private String thumb;
    private String url;
    private boolean downloaded;

    public MtAtmosphere() {
    }

    public MtAtmosphere(String name, String thumb, boolean downloaded) {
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
        // Returns the resolved address, so it can differ from the value passed to setThumb.
        return resolveUrl(MtSDK.get().getAtmosphereUrl(), thumb);
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return resolveUrl(MtSDK.get().getAtmosphereUrl(), url);
        }
        // With no url, the address is derived from the name; for example, name "snow" gives base +
        // "snow.zip".
        return MtSDK.get().getAtmosphereUrl() + name + ".zip";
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
     * 下载完成后更新本地 atmospheres.json 中该氛围的下载状态
     */
    public void atmosphereDownload(Context context) {
        MtAtmosphereManager manager = MtJsonParser.getInstance().getAtmosphereManager();
        // Nothing is written when the manager or its list is missing.
        if (manager == null || manager.getAtmospheres() == null) {
            return;
        }
        MtAtmosphere atmosphere = manager.findAtmosphere(name);
        // The flag is set on the manager's entry found by name, not on this object; if no entry
        // matches, the JSON is still rewritten unchanged.
        if (atmosphere != null) {
            atmosphere.setDownloaded(true);
        }
        MtJsonParser.getInstance().atmosphereDownload(context, new Gson().toJson(manager));
    }

    /**
     * json 中为相对路径时拼接到资源下载地址后
     */
    private static String resolveUrl(String baseUrl, String path) {
        // A null or empty path yields an empty string, not the base URL.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Absolute http or https URLs, file: URIs and rooted paths pass through unchanged;
        // "a/b.png" becomes base + "a/b.png".
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file:") || path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }
}
