/*
 * Accepts a LaunchCharBean result and takes no action on it.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.LaunchCharBean

object PersonalDetailsActivityCreateObserverClosure6x1 : (LaunchCharBean) -> Unit {
    override fun invoke(it: LaunchCharBean) {

    }
}
