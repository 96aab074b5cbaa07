/*
 * Stateless factory that builds a new NineImageAdapter on every call.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.NineImageAdapter

/**
 * 九宫格适配器工厂方法
 */
object IssueCourseCommentActivityMNineImageAdapterClosure2 : () -> NineImageAdapter {

    override fun invoke(): NineImageAdapter = NineImageAdapter()
}
