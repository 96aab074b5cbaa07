/*
 * Drives a real-name verification screen: on start it requests a storage key and the user's
 * current verification record, then fills and locks the form according to that record's status.
 * Tapping either card frame asks for permissions and opens a single-image picker tagged with
 * FRONT_CODE or BACK_CODE. Upload results land in frontImgs and backImgs, which the submit handler
 * reads. Submitting runs a chain of LiveData observers: postFaceAuth, then verifyResult on
 * success, then a toast and finish.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.widget.RoundFrameLayout
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import unnamed.showNormalImage
import unnamed.toast

class RealNameAuthActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.activity_real_name_auth
    /**
     * A second view model beside mViewModel; here it only supplies the storage key info observed
     * in createObserver.
     */
    private val upheadViewModel: AppConfigInfoViewModel by viewModels()
    /**
     * Created on first access. It is internal so other classes in the module, such as the upload
     * listener, can show progress on it and dismiss it.
     */
    internal val upDialog by lazy { UploadDialog(this) }

    /**
     * Set when the storage key loads and stays null until then.
     */
    internal var ossKeyBean: OssKeyBean ?= null

    /**
     * Holds storage object keys without the host prefix. Submit sends only entry 0, and an empty
     * list blocks submission.
     */
    internal val frontImgs = mutableListOf<String>()
    internal val backImgs = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("实名认证")
        // Both requests start together, and their results arrive through the observers registered
        // in createObserver.
        upheadViewModel.getOssKey()
        mViewModel.getFaceAuth()
    }

    override fun initListener() {
        super.initListener()
        findViewById<RoundFrameLayout>(R.id.card1Layout).setOnClickListener(this)
        findViewById<RoundFrameLayout>(R.id.card2Layout).setOnClickListener(this)
        findViewById<Button>(R.id.submit).setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it, {
                ossKeyBean = it
            })
        }
        mViewModel.realNameStatusBeans.observe(this){
            parseState(it, { item ->
                when(item.status){
                    // Status 0 with an error message refills the form and shows the message, but
                    // leaves the fields editable so the user can resubmit. With a null message
                    // nothing on screen changes.
                    0 ->{
                        if(item.error_msg != null){
                            echoData(item)
                            findViewById<LinearLayout>(R.id.llExplain).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.checkExplain).text = item.error_msg
                        }

                    }
                    // Statuses 1 and 2 both refill and lock the form: fields are disabled, the
                    // card frames stop responding to taps, and submit is hidden. Only the shown
                    // text differs. Any other status leaves the screen untouched.
                    1 -> {
                        echoData(item)
                        findViewById<LinearLayout>(R.id.llExplain).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.checkExplain).text = "审核中"
                        findViewById<EditText>(R.id.realName).isEnabled = false
                        findViewById<EditText>(R.id.cardNumber).isEnabled = false
                        findViewById<RoundFrameLayout>(R.id.card1Layout).isClickable = false
                        findViewById<RoundFrameLayout>(R.id.card2Layout).isClickable = false
                        findViewById<Button>(R.id.submit).visibility = View.GONE
                    }
                    2 -> {
                        echoData(item)
                        findViewById<LinearLayout>(R.id.llExplain).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.checkExplain).text = "认证成功"
                        findViewById<EditText>(R.id.realName).isEnabled = false
                        findViewById<EditText>(R.id.cardNumber).isEnabled = false
                        findViewById<RoundFrameLayout>(R.id.card1Layout).isClickable = false
                        findViewById<RoundFrameLayout>(R.id.card2Layout).isClickable = false
                        findViewById<Button>(R.id.submit).visibility = View.GONE
                    }
                }


            },{
                it.toast()
            })

        }
        // A successful submission triggers verifyResult, whose outcome arrives on verifySuccess
        // below.
        mViewModel.realNameBeans.observe(this){
            parseState(it, {
                mViewModel.verifyResult()
            },{
                it.toast()
            })
        }
        // This is the last step of the submit chain; on success the screen closes.
        mViewModel.verifySuccess.observe(this){
            parseState(it, {
                "提交成功".toast()
                finish()
            },{
                it.toast()
            })
        }

    }

    /**
     * Copies a stored record into the form and shows both card images from their full addresses.
     * It then appends the keys with the host stripped, so an unchanged record can be resubmitted.
     * Appending keeps any earlier entries, and submit reads index 0.
     */
    internal fun echoData(it: RealNameStatusBean){
        findViewById<EditText>(R.id.realName).setText(it.real_name)
        findViewById<EditText>(R.id.cardNumber).setText(it.idcard_no)

        val imageview1 = findViewById<ImageView>(R.id.mengban1)
        imageview1.showNormalImage(it.idcard_front)
        // keep only the object key, without the storage host prefix
        val frontImg = it.idcard_front.replace("https://storage.example/","")
        frontImgs.add(frontImg)
        val imageview2 = findViewById<ImageView>(R.id.mengban2)
        imageview2.showNormalImage(it.idcard_back)
        val backImg = it.idcard_back.replace("https://storage.example/","")
        backImgs.add(backImg)

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.card1Layout ->{
                selectImg(FRONT_CODE)
            }
            R.id.card2Layout ->{
                selectImg(BACK_CODE)
            }
            R.id.submit ->{

                var realName = findViewById<EditText>(R.id.realName).text.toString()
                var cardNumber = findViewById<EditText>(R.id.cardNumber).text.toString()


                // The checks run in order and stop at the first failure: name, number, front
                // image, then back image. Only after all four pass is postFaceAuth sent, using the
                // first key of each list.
                if (realName.isNullOrEmpty()){
                    "请填入真实姓名".toast()
                    return
                }
                if(cardNumber.isNullOrEmpty()){
                    "请填入身份证号码".toast()
                    return
                }
                if(frontImgs.isEmpty()){
                    "请选择身份证正面图片".toast()
                    return
                }
                if(backImgs.isEmpty()){
                    "请选择身份证反面图片".toast()
                    return
                }
                mViewModel.postFaceAuth(realName,cardNumber, frontImgs[0], backImgs[0])
            }
        }
    }

    /**
     * Requests storage and camera permissions. Only if all are granted does the picker open,
     * allowing one image with camera capture, preview and compression at quality 90. The result
     * goes to RealNameAuthActivitySelectImgClosure1x1 together with this activity and the code, so
     * the front or back choice travels with it.
     */
    private fun selectImg(code: Int){
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .callback { isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String> ->
                if (isAllGranted) {
                    PictureSelector.create(this@RealNameAuthActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isPreviewImage(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .compressQuality(90)
                        .minimumCompressSize(500)
                        .forResult(RealNameAuthActivitySelectImgClosure1x1(this, code))
                } else {
                    "请同意相关权限".toast()
                }
            }
            .request()
    }

    companion object {
        /**
         * Starts the screen with no extras; everything it shows is loaded in initView.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, RealNameAuthActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * These values must match the 1 and 2 branches in the upload listener's onUpSucc, which
         * choose which list and image to update.
         */
        private const val FRONT_CODE = 1
        private const val BACK_CODE = 2
    }
}
