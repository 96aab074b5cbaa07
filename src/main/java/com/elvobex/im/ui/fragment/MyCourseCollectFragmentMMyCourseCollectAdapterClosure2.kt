/*
 * Acts as a no-argument function object that builds a MyCourseCollectAdapter when invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.MyCourseCollectAdapter

internal object MyCourseCollectFragmentMMyCourseCollectAdapterClosure2 : Function0<MyCourseCollectAdapter> {

  public override fun invoke(): MyCourseCollectAdapter {
        // Each call constructs a new adapter, since nothing is cached here.
        return MyCourseCollectAdapter()
    }
}
