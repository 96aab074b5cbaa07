/*
 * Supplies a new MyLikeWorksAdapter on every call, as a singleton no-argument function object.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.MyLikeWorksAdapter

internal object MyLikeWorksFragmentMMyLikeWorksAdapterClosure2 :
    Function0<MyLikeWorksAdapter> {
    override fun invoke(): MyLikeWorksAdapter {
        return MyLikeWorksAdapter()
    }

}
