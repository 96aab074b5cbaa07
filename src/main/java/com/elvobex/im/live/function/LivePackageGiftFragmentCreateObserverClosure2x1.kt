/*
 * Handles an emitted value without reading it: reloads the user gift list, then clears issendgift
 * and calls showLianBtn for a style 1 gift.
 */
package com.elvobex.im.live.function

class LivePackageGiftFragmentCreateObserverClosure2x1(private val fragment: LivePackageGiftFragment) :Function1<Any,Unit>{
    override fun invoke(it: Any) {
        fragment.mGiftViewModel.getUserGiftList()
        // When mLiveGiftBean is null only the reload runs, and issendgift keeps its value.
        if( fragment.mLiveGiftBean == null){
            return
        }
        try {
            val i = Integer.parseInt(fragment.mCount!!)
            val data = fragment.mLiveGiftBean!!.coin
        }catch (e:Exception){
        }
        fragment.issendgift = false
        if(fragment.mLiveGiftBean?.style == 1){
            fragment.showLianBtn()
        }
    }
}
