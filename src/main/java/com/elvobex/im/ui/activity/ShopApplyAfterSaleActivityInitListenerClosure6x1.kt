/*
 * Handles submission. It reads the other-reason, delivery and express-number fields, then either
 * uploads the selected images first or submits at once. With images, their paths go to OssUpUtils,
 * and AfterSaleUploadListener holds the captured text until a successful upload calls doAfterSale.
 */
package com.elvobex.im.ui.activity

import android.widget.EditText
import com.elvobex.im.R
import com.elvobex.im.utils.OssUpUtils
import java.util.ArrayList

class ShopApplyAfterSaleActivityInitListenerClosure6x1 constructor(
    private val activity: ShopApplyAfterSaleActivity,
) :
    Function0<Unit> {
    override fun invoke() {

        // The field text is read here, so edits made while the upload runs do not change what is
        // submitted.
        val otherReason = activity.findViewById<EditText>(R.id.etOtherReason).text.toString()
        val refundDelivery = activity.findViewById<EditText>(R.id.etDHL).text.toString()
        val refundExpressNo = activity.findViewById<EditText>(R.id.etCourierNum).text.toString()
        if (activity.mImages.isNotEmpty()) {
            val imagePaths: MutableList<String> = ArrayList()
            for (index in 0 until activity.mImages.size) {
                imagePaths.add(activity.mImages[index].mUrl)
            }
            val mKeyBean = activity.ossKeyBean
            // Without an OSS key, nothing is uploaded or submitted.
            if (mKeyBean != null) {
                activity.upDialog.show(300)
                OssUpUtils(activity, mKeyBean).upImagesPath(
                    activity.mType,
                    imagePaths,
                    AfterSaleUploadListener(activity, otherReason, refundDelivery, refundExpressNo)
                )
            }
        } else {
            // The named arguments leave the image and type parameters at their default values.
            activity.mViewModel.doAfterSale(
                activity.mOrderId,
                activity.mLeixing,
                activity.mReason,
                otherReason,
                refund_delivery = refundDelivery,
                refund_express_no = refundExpressNo
            )
        }
    }
}
