/*
 * Model of one dynamic sticker parsed from JSON, with a category string used to split stickers
 * into groups. The thumb and url getters return addresses resolved against the SDK sticker base
 * URL, falling back to name plus ".zip" when there is no url. stickerDownload flips the downloaded
 * flag on the manager's entry with the same name and persists the whole manager as JSON.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

/**
 * 动态贴纸（由 stickers.json 解析）
 * category：default 热门，jieri 节日，mengxi 萌系
 */
public class MtDynamicSticker {
    private String name;
    private String category;
    private String thumb;
    private String url;
    private boolean voiced;
    private boolean downloaded;

    public MtDynamicSticker() {
    }

    public MtDynamicSticker(String name, String category, String thumb, boolean downloaded) {
        this.name = name;
        this.category = category;
        this.thumb = thumb;
        this.downloaded = downloaded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        // A missing category reads as an empty string, so callers can compare it without a null
        // check.
        return category == null ? "" : category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 缩略图地址，json 中为相对路径时拼接贴纸资源地址
     */
    public String getThumb() {
        // Uses the sticker base URL; the stored relative path is never returned as is.
        return resolveUrl(MtSDK.get().getStickerUrl(), thumb);
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * 贴纸压缩包下载地址
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return resolveUrl(MtSDK.get().getStickerUrl(), url);
        }
        // Example: name "cat" gives sticker base + "cat.zip".
        return MtSDK.get().getStickerUrl() + name + ".zip";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVoiced() {
        return voiced;
    }

    public void setVoiced(boolean voiced) {
        this.voiced = voiced;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * 下载完成后更新本地 stickers.json 中该贴纸的下载状态
     */
    public void stickerDownload(Context context) {
        MtDynamicStickerManager manager = MtJsonParser.getInstance().getDynamicStickerManager();
        // With no manager or sticker list, nothing is persisted.
        if (manager == null || manager.getStickers() == null) {
            return;
        }
        MtDynamicSticker sticker = manager.findSticker(name);
        // Only the manager's copy with the same name is updated; this instance's flag is left as
        // it is unless it is that same object.
        if (sticker != null) {
            sticker.setDownloaded(true);
        }
        // The entire manager is serialised, so any other changes made to it are saved too.
        MtJsonParser.getInstance().stickerDownload(context, new Gson().toJson(manager));
    }

    /**
     * json 中为相对路径时拼接到资源下载地址后
     */
    private static String resolveUrl(String baseUrl, String path) {
        // Null or empty paths resolve to an empty string.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Full URLs, file: URIs and rooted paths are kept; any other path is appended to the base
        // without adding a separator.
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file:") || path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }
}
