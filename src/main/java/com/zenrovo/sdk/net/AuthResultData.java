/*
 * Read-only holder for a key string, a url string and an MtToast, each exposed by one getter.
 */
package com.zenrovo.sdk.net;

import com.zenrovo.sdk.model.MtToast;

/**
 * 授权应答的内容：授权密钥、资源地址和提示信息配置表
 */
public class AuthResultData {
    private String key;
    private String url;
    private MtToast toast;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public MtToast getToast() {
        return toast;
    }
}
