/*
 * Model of one expression effect parsed from JSON, carrying a hint text shown alongside it. The
 * thumb and url getters resolve relative paths against the SDK expression base URL, falling back
 * to name plus ".zip" when there is no url. expressionDownload marks the manager's entry with the
 * same name as downloaded and saves the manager as JSON.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

/**
 * 表情娱乐（由 expressions.json 解析）
 * hint：使用该表情时提示用户做出的动作，如“张张嘴”
 */
public class MtExpression {
    private String name;
    private String thumb;
    private String url;
    private String hint;
    private boolean downloaded;

    public MtExpression() {
    }

    public MtExpression(String name, String thumb, String hint, boolean downloaded) {
        this.name = name;
        this.thumb = thumb;
        this.hint = hint;
        this.downloaded = downloaded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        // Resolved against the expression base URL on each call.
        return resolveUrl(MtSDK.get().getExpressionUrl(), thumb);
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return resolveUrl(MtSDK.get().getExpressionUrl(), url);
        }
        // Example: name "smile" gives expression base + "smile.zip".
        return MtSDK.get().getExpressionUrl() + name + ".zip";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHint() {
        // A missing hint reads as an empty string.
        return hint == null ? "" : hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * 下载完成后更新本地 expressions.json 中该表情的下载状态
     */
    public void expressionDownload(Context context) {
        MtExpressionManager manager = MtJsonParser.getInstance().getExpressionManager();
        // Nothing is saved when the manager or its list is absent.
        if (manager == null || manager.getExpressions() == null) {
            return;
        }
        MtExpression expression = manager.findExpression(name);
        // The update goes to the manager's entry with this name, not to this object; when no entry
        // matches, the JSON is rewritten without changes.
        if (expression != null) {
            expression.setDownloaded(true);
        }
        MtJsonParser.getInstance().expressionDownload(context, new Gson().toJson(manager));
    }

    /**
     * json 中为相对路径时拼接到资源下载地址后
     */
    private static String resolveUrl(String baseUrl, String path) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Absolute URLs, file: URIs and rooted paths are returned as is; relative ones are joined
        // directly to the base.
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file:") || path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }
}
