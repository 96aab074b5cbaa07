/*
 * Runs an anchor verification screen. On start it requests an OSS upload key and the current
 * verification status, and the results come back through the observers in createObserver. The user
 * picks one life photo with PictureSelector once storage and camera permissions are granted.
 * Submit uploads that photo through OssUpUtils while a progress dialog shows, then sends the
 * returned path to upImageCheck. Three pieces of state tie these steps together: ossKeyBean,
 * filled by the key observer and required by submit; mImgs, filled by the picker; and the layouts
 * chosen by the status observer.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.ui.widget.RoundFrameLayout
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import unnamed.showNormalImage
import unnamed.toast

class HostAuthActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    /**
     * A second view model, separate from mViewModel; it supplies only the OSS key used for
     * uploading.
     */
    private val upheadViewModel: AppConfigInfoViewModel by viewModels()
    /**
     * Lazy, so the dialog is built only on the first submit that reaches the upload step.
     */
    private val upDialog: UploadDialog by lazy {
        UploadDialog(this)
    }
    /**
     * Holds at most one path, because each pick clears the list before adding; submit reads it and
     * the picker result fills it.
     */
    val mImgs: MutableList<String> = mutableListOf()
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("主播认证")
        // Both requests only start here; nothing on screen changes until their results reach the
        // observers.
        upheadViewModel.getOssKey()
        mViewModel.getAnchorStatus()
    }

    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.darenBtn).setOnClickListener(this)
        findViewById<RoundFrameLayout>(R.id.card1Layout).setOnClickListener(this)

        findViewById<Button>(R.id.submit).setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it, {
                // This is the only place ossKeyBean is assigned, so submit has to check
                // isInitialized before using it.
                ossKeyBean = it

            })
        }
        mViewModel.anchorAuthBeans.observe(this) {
            parseState(it, {
                // Status 0 with no error message shows rootLayout2. Any other result shows
                // rootLayout1 with the explanation row; for example, status 0 that carries an
                // error message shows that message.
                if (it.status == 0 && it.error_msg == null) {
                    findViewById<RelativeLayout>(R.id.rootLayout1).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.rootLayout2).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rootLayout1).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.rootLayout2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llExplain).visibility = View.VISIBLE
                    // A status other than 0, 1 or 2 leaves checkExplain with whatever text it
                    // already had.
                    when (it.status) {
                        //未认证
                        0 -> findViewById<TextView>(R.id.checkExplain).setText(it.error_msg)
                        //审核中
                        1 -> {
                            findViewById<TextView>(R.id.checkExplain).setText("审核中")
                            // While a review is pending the form becomes read-only: the card
                            // ignores taps, submit is hidden and the stored life_photo is shown.
                            findViewById<RoundFrameLayout>(R.id.card1Layout).isClickable = false
                            findViewById<Button>(R.id.submit).visibility = View.GONE
                            findViewById<ImageView>(R.id.mengban1).showNormalImage(it.life_photo)
                        }
                        //已认证
                        2 -> {
                            findViewById<TextView>(R.id.checkExplain).setText("已认证")
                            findViewById<RoundFrameLayout>(R.id.card1Layout).isClickable = false
                            findViewById<Button>(R.id.submit).visibility = View.GONE
                            findViewById<ImageView>(R.id.mengban1).showNormalImage(it.life_photo)
                        }
                    }
                }

            }, {
                toast(it)
            })
        }
        mViewModel.upImageCheckData.observe(this) {
            parseState(it, {
                toast("提交成功")
                // The screen closes only after the server accepts the check request; an error just
                // shows a toast and keeps the form open.
                finish()
            }, {
                toast(it)
            })
        }
    }


    override fun onClick(v: View) {

        when (v.id) {
            R.id.card1Layout -> {
                // The picker opens only when all three permissions are granted; any denial shows a
                // toast and nothing else happens.
                PermissionUtils.permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                    .callback { isAllGranted, granted, deniedForever, denied ->
                        if (isAllGranted) {
                            PictureSelector.create(this@HostAuthActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)
                                .isPreviewImage(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCompress(true)
                                .compressQuality(90)
                                .minimumCompressSize(500)
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>) {
                                        // Clearing first means a new pick replaces the old photo
                                        // instead of adding a second one.
                                        if (!mImgs.isNullOrEmpty()) {
                                            mImgs.clear()
                                        }
                                        // Single selection mode means result holds one item, and
                                        // its compressed path is the one kept for upload.
                                        mImgs.add(result[0].compressPath)
                                        findViewById<ImageView>(R.id.mengban1).showNormalImage(mImgs[0])
                                    }

                                    override fun onCancel() {
                                    }
                                })
                        } else {
                            toast("请同意相关权限")
                        }
                    }
                    .request()

            }
            R.id.darenBtn -> {

                // Shows the same layout pair as the non-new status branch, switching away from
                // rootLayout2.
                findViewById<RelativeLayout>(R.id.rootLayout1).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.rootLayout2).visibility = View.GONE
            }
            R.id.submit -> {
                // Checks run in order: a photo must exist before the key is checked, and only then
                // does the upload start.
                if (mImgs.isNullOrEmpty()) {
                    toast("请上传个人生活照")

                } else if (!::ossKeyBean.isInitialized) {
                    // Fetches the key again; the user has to tap submit once more after it
                    // arrives.
                    upheadViewModel.getOssKey()
                    toast("请稍后重试")
                } else {
                    upDialog.show(max = 300)
                    OssUpUtils(this, ossKeyBean).upImagesPath(1, mImgs, object :
                        OssUpListener {
                        override fun onUping(total: Long, progress: Long) {
                            // The leading 1.0f makes this float division; for example, 512 of 2048
                            // bytes gives 0.25 × 100 = 25. Long division would give 0 for every
                            // value until the upload finished.
                            val zhanbi: Float = 1.0f * progress / total * 100
                            upDialog.setProcess(zhanbi.toInt())

                        }

                        override fun onUpSucc(list: MutableList<String>) {
                            upDialog.dissmis()
                            // Only one image was uploaded, so its path comes first in the list;
                            // the server's reply reaches the upImageCheckData observer.
                            mViewModel.upImageCheck(
                                list[0]
                            )


                        }

                        // Only closes the dialog; mImgs still holds the path, so submit can be
                        // tried again.
                        override fun onUpError(msg: String) {
                            upDialog.dissmis()

                        }

                    })
                }
            }
        }
    }

    /**
     * lateinit, so reading it before the key observer has run throws; submit guards against this
     * with isInitialized.
     */
    private lateinit var ossKeyBean: OssKeyBean

    override fun layoutId(): Int {
        return R.layout.activity_host_auth
    }

    companion object {
        /**
         * Passes no extras; the screen loads all of its state from the network in initView.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, HostAuthActivity::class.java)
            context.startActivity(intent)
        }


    }


}
