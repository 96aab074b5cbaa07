/*
 * Callback that opens the mobile binding screen from the personal details activity.
 */
package com.elvobex.im.ui.activity

class BindMobileAction(private val activity: PersonalDetailsActivity) : () -> Unit {
    override fun invoke() {
        BindingMobileActivity.actionStart(activity)
    }
}
