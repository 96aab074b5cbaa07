/*
 * Caches the upload credentials on the activity; album uploads are skipped until this has run.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.OssKeyBean

class PersonalDetailsActivityCreateObserverClosure4x1(private val activity: PersonalDetailsActivity) : (OssKeyBean) -> Unit {
    override fun invoke(it: OssKeyBean) {
        activity.ossKeyBean = it
    }
}
