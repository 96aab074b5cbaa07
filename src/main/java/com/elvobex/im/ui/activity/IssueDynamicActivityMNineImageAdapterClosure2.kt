/*
 * Factory that returns a new NineImageAdapter on every call.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.NineImageAdapter

object IssueDynamicActivityMNineImageAdapterClosure2 : (() -> NineImageAdapter) {
    override fun invoke(): NineImageAdapter = NineImageAdapter()
}
