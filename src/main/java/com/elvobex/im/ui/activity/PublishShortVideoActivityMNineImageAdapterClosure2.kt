/*
 * Stateless singleton function that returns a new NineImageAdapter on every invoke.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.NineImageAdapter

internal object PublishShortVideoActivityMNineImageAdapterClosure2 : () -> NineImageAdapter {
    override fun invoke(): NineImageAdapter = NineImageAdapter()
}
