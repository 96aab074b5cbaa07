package com.elvobex.im.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 *  微信返回回调
 *  包名必须是所在注册应用的包名加上".wxapi"
 */
class WXEntryActivity : WXCallbackActivity()
