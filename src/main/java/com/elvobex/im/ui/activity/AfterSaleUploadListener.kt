/*
 * Tracks an image upload for an after-sale request and shows its progress in the activity's upload
 * dialog. On success it joins the image URLs into one comma-separated string and submits the
 * request with the text captured before the upload began; on error it only closes the dialog.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.interfaces.OssUpListener

class AfterSaleUploadListener constructor(
    private val activity: ShopApplyAfterSaleActivity,private val otherReason: String,private val refundDelivery: String,private val refundExpressNo: String
) :
    OssUpListener {
    override fun onUping(total: Long, completeProgress: Long) {
        // Percentage from the counts: 50 of 200 gives 0.25 × 100 = 25.
        activity.upDialog.setProcess((completeProgress * 1.0f / total * 100).toInt())
    }

    override fun onUpSucc(urls: MutableList<String>) {
        activity.upDialog.dissmis()
        var afterSaleImages = ""
        if (urls.size == 1) {
            // For two URLs a and b, the loop below builds ",a,b" and dropping one character gives
            // "a,b"; an empty list yields "".
            afterSaleImages = urls[0]
        } else {
            for (s in urls) {
                afterSaleImages += ",$s"
            }
            // strip the leading comma
            afterSaleImages = afterSaleImages.drop(1)
        }
        activity.mViewModel.doAfterSale(
            activity.mOrderId, activity.mLeixing, activity.mReason, otherReason, afterSaleImages, activity.mType,
            refundDelivery,
            refundExpressNo
        )
    }

    override fun onUpError(msg: String?) {
        activity.upDialog.dissmis()
    }
}
