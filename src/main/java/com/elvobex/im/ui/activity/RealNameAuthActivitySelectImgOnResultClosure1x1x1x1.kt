/*
 * Receives progress and results for one card image upload and writes them back into the activity.
 * Progress drives the upload dialog, and on success the returned keys replace the front or back
 * list chosen by code.
 */
package com.elvobex.im.ui.activity

import android.widget.ImageView
import com.elvobex.im.R
import com.elvobex.im.interfaces.OssUpListener
import unnamed.showNormalImage

class RealNameAuthActivitySelectImgOnResultClosure1x1x1x1(private val activity: RealNameAuthActivity, private val code : Int) : OssUpListener {
    override fun onUping(total: Long, progress: Long) {
        // Converts bytes to a percentage: progress 250 of total 1000 gives 0.25 × 100 = 25.
        activity.upDialog.setProcess((progress * 1f / total * 100).toInt())
    }

    override fun onUpSucc(ossKey: MutableList<String>) {
        activity.upDialog.dissmis()

        // A code other than 1 or 2 only dismisses the dialog.
        when(code){
            1 ->{
                if (activity.frontImgs.isNotEmpty()){
                    activity.frontImgs.clear()
                }
                activity.frontImgs.addAll(ossKey)
                // The view update is posted to the main thread whichever thread calls back. It
                // re-adds the host prefix to the stored key to load the image.
                activity.runOnUiThread {
                    val imageview1 = activity.findViewById<ImageView>(R.id.mengban1)
                    imageview1.showNormalImage("https://storage.example/" + activity.frontImgs[0])
                }
            }
            2 ->{
                if (activity.backImgs.isNotEmpty()){
                    activity.backImgs.clear()
                }
                activity.backImgs.addAll(ossKey)
                activity.runOnUiThread {
                    val imageview2 = activity.findViewById<ImageView>(R.id.mengban2)
                    imageview2.showNormalImage("https://storage.example/" + activity.backImgs[0])
                }
            }
        }


    }

    /**
     * On failure the dialog closes and both lists keep their earlier keys.
     */
    override fun onUpError(msg: String?) {
        activity.upDialog.dissmis()
    }
}
