/*
 * Defines a WebViewClient whose URL-loading hook simply calls the base implementation, so every
 * navigation gets WebView's default handling.
 */
package com.elvobex.im.ui.activity

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ShopDetailsActivityInitWebClosure : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
