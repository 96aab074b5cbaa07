/*
 * Callback interface whose one method receives the id of the user leaving 连麦.
 */
package com.elvobex.im.live.pk

interface ExitLianMaiListener {
    //退出连麦
    fun exitLianMai(userId:String)
}
