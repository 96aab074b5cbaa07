/*
 * Handles the result of a ticket check. When isbuy is 0, it asks the user to pay in_coin before
 * watching. When isbuy is 1, it enters the room directly.
 */
package com.elvobex.im.live

import com.elvobex.im.data.checkLiveTicketBean

import unnamed.showMessageDialog

class CheckLiveTicketCallback(private val activity: LivePlayerClientActivity): (checkLiveTicketBean)->Unit {

    override fun invoke(p1: checkLiveTicketBean)
    {
        // Any isbuy value other than 0 or 1 does nothing.
        when(p1.isbuy){
            0->{
                // Confirming enters the room, and cancelling closes the player activity.
                activity.showMessageDialog("提示","该场直播需要支付门票"+p1.in_coin+"墨豆才可观看，是否购买?","确定","取消",{
                    activity.mViewModel.userEnterRoom(activity.intent.getStringExtra("LiveId"),null)
                }, {
                    activity.finish()
                })
            }
            1->{
                activity.mViewModel.userEnterRoom(activity.intent.getStringExtra("LiveId"),null)
            }
        }
    }
}
