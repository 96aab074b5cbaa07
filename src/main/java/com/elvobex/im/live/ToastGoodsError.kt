/*
 * Toasts the received error string as it is, with no formatting.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastGoodsError:(String)->Unit
{
    override fun invoke(p1: String)
    {
        toast(p1)
    }
}
