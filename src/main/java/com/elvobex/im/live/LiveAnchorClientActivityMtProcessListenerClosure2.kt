/*
 * Creates a new MtVideoCustomProcessListener on every call, taking no arguments and sharing no
 * state.
 */
package com.elvobex.im.live

object LiveAnchorClientActivityMtProcessListenerClosure2:Function0<MtVideoCustomProcessListener> {
    override fun invoke(): MtVideoCustomProcessListener {
        return MtVideoCustomProcessListener()
    }

}
