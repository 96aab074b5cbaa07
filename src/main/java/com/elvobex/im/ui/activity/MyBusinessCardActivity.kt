/*
 * Shows the user's business-card poster and offers three actions: scanning a QR code, saving the
 * poster to the gallery and copying its share link. initView asks the view model to load the card,
 * and the observer from createObserver fills the shared state that the later actions read:
 * mShareUrl and the drawable in ivPoster. Scanning first requests camera permission, then launches
 * CaptureActivity for a result. It then opens the returned "codedContent" string in
 * CommonWebActivity.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.ImgUtils
import com.elvobex.im.viewmodel.MineViewModel
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.android.synthetic.main.activity_my_business_card.*
import unnamed.showNormalImage
import unnamed.toast

class MyBusinessCardActivity : BaseActivity<MineViewModel>(),View.OnClickListener {

    companion object {
        /**
         * Tags the scan launch so onActivityResult can pick out its reply.
         */
        private const val REQUEST_CODE_SCAN = 1
        fun actionStart(context: Context) { context.startActivity(Intent(context, MyBusinessCardActivity::class.java)) }
    }
    override fun showLoading(message: String) { showLoadingDialog() }
    override fun dismissLoading() { dismissLoadingDialog() }
    override fun layoutId(): Int = R.layout.activity_my_business_card
    /**
     * Empty until the card data arrives, and the copy action treats empty as not loaded yet.
     */
    private var mShareUrl = ""
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的名片")
        mViewModel.getMyBusiness()
    }
    override fun createObserver() {
        mViewModel.myBusinessBeans.observe(this, Observer { state ->
            parseState(state,{
                mShareUrl = it.shareurl

                // With an empty imgurl no image is set, so ivPoster keeps whatever it held and
                // savePicture may find no drawable.
                if (it.imgurl.isNotEmpty()) {
                    ivPoster.showNormalImage(it.imgurl)
                }
            })
        })
    }

    override fun initListener() {
        super.initListener()
        tvScan.setOnClickListener(this)
        tvSavePhoto.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tvScan->{
                // The first callback argument is true only when every requested permission was
                // granted, and only then does the scan start.
                PermissionUtils.permission("android.permission.CAMERA").callback { isAllGranted, _, _, _ ->
                    if (isAllGranted) { startScan() } else { "必须同意相机权限".toast() }
                }.request()
            }

            R.id.tvSavePhoto->{
                val list = listOf("保存到相册","复制链接")
                BottomSheet.BottomListSheetBuilder(this)
                     .addItem(list[0])
                     .addItem(list[1])
                     .setIsCenter(true)
                     .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                         when (position) {

                              // Positions follow the addItem order: 0 is the first item, saving,
                              // and 1 is copying.
                              0 -> {
                                  savePicture()
                              }
                             1 -> {
                                 if (mShareUrl.isEmpty()){
                                     "还未加载，请稍后再试".toast()
                                     // Returning here skips dialog.dismiss, so the sheet stays
                                     // open after the toast.
                                     return@setOnSheetItemClickListener
                                 }
                                 ClipboardUtils.copyText(mShareUrl)
                                 "复制成功".toast()
                             }
                         }
                         dialog.dismiss()
                     }.build().show()
            }
        }
    }

    private fun startScan() {
        startActivityForResult(Intent(this@MyBusinessCardActivity, CaptureActivity::class.java),REQUEST_CODE_SCAN)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled scan or a reply without an Intent is ignored.
            REQUEST_CODE_SCAN -> if (resultCode == Activity.RESULT_OK && data != null) {
                // getStringExtra gives null when the key is absent, and that value is passed on
                // unchanged.
                val content = data.getStringExtra("codedContent")
                CommonWebActivity.actionStart(this@MyBusinessCardActivity, content)
            }
        }
    }

    private fun savePicture() {
        // Despite its name this holds a Drawable, which is null until an image has been set.
        // ImgUtils.getBitmap converts it before saving.
        val bitmap = ivPoster.drawable
        bitmap?:run {
            "请等待图片加载".toast()
            return
        }
        val mBitmap = ImgUtils.getBitmap(bitmap)
        // The Boolean returned by saveImageToGallery alone decides which toast is shown.
        val result = ImgUtils.saveImageToGallery(this, mBitmap)
        if (result) { "保存成功".toast() } else {  "保存失败".toast()}
    }
}
