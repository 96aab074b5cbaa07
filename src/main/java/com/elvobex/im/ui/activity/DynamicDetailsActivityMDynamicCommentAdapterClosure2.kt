/*
 * Creates a fresh DynamicCommentAdapter on each call, with no arguments or shared state.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.DynamicCommentAdapter

/**
 * 评论适配器工厂
 * 创建DynamicCommentAdapter实例
 */
internal object DynamicDetailsActivityMDynamicCommentAdapterClosure2 : () -> DynamicCommentAdapter {
    override fun invoke(): DynamicCommentAdapter {
        return DynamicCommentAdapter()
    }
}
