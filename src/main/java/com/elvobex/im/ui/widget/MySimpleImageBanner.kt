/*
 * Subclasses XUI's SimpleImageBanner without adding behaviour; the three constructors forward to
 * the superclass so it can be built in code or inflated from XML.
 */
package com.elvobex.im.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner

/**
 * 个人主页顶部相册轮播（XUI 的 SimpleImageBanner）
 */
class MySimpleImageBanner : SimpleImageBanner {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
