/*
 * Stores the received key bean on the activity for later avatar uploads.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.OssKeyBean

class PersonalInfoEditActivityCreateObserverClosure2x1(private val activity: PersonalInfoEditActivity) : ((OssKeyBean) -> Unit) {

    override fun invoke(it: OssKeyBean) {
        activity.ossKeyBean = it
    }
}
