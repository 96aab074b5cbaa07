/*
 * Callback that opens the recharge center screen from the personal details activity.
 */
package com.elvobex.im.ui.activity

class RechargeAction(private val activity: PersonalDetailsActivity) : () -> Unit {
    override fun invoke() {
        RechargeCenterActivity.actionStart(activity)
    }
}
