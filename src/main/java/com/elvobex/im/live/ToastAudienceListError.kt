/*
 * Ignores the incoming error text and shows a fixed toast instead.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastAudienceListError : (String) -> Unit {

    override fun invoke(p1: String) {
        toast("获取观众列表失败")
    }


}
