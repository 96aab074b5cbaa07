/*
 * Opens a camera preview with a beauty panel over it, once camera permission is granted. When the
 * user agrees, initLayout creates the panel, configures a TXLivePusher and starts its preview in
 * the layout's video view. It also routes frames through a custom process listener and lays the
 * panel over the whole screen. If the user refuses, none of this is built and a toast is shown.
 * onDestroy detaches the listener, stops the preview and drops the pusher.
 */
package com.elvobex.im.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.live.MtVideoCustomProcessListener
import com.elvobex.im.viewmodel.BaseViewModel
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.zenrovo.mt.views.MtBeautyPanel
import com.zenrovo.sdk.MtSDK
import kotlinx.android.synthetic.main.activity_beaut_setting.*
import unnamed.toast

class MtBeautActivity : BaseActivity<BaseViewModel>() {
    /**
     * This is only assigned in initLayout, so it stays uninitialized when the permission is
     * refused.
     */
    private lateinit var beautyPanel: MtBeautyPanel

    /**
     * This is null until permission is granted and again after onDestroy, so every call on it goes
     * through ?. and does nothing while it is null.
     */
    private var mLivePusher: TXLivePusher? = null
    // 设置美颜处理回调
    private val mtProcessListener by lazy { MtVideoCustomProcessListener() }

    override fun showLoading(message: String) {}
    override fun dismissLoading() {}
    override fun layoutId(): Int = R.layout.activity_beaut_setting
    override fun initView(savedInstanceState: Bundle?) {
        btn_beauty.setOnClickListener {
            // Without this check the button would throw before the panel exists.
            if (::beautyPanel.isInitialized) beautyPanel.setMtOnclickListener()
        }
        setTitle("美颜设置")
        // The callback runs after the user answers, and the layout is built only when every
        // requested permission is granted.
        PermissionUtils.permission("android.permission.CAMERA").callback { isAllGranted, _, _, _ ->
            if (isAllGranted) {
                initLayout()
            } else {
                "必须同意权限才能正常使用此功能!".toast()
            }
        }.request()
    }

    private fun initLayout() {
        beautyPanel = MtBeautyPanel(this).init(MtSDK.get())
        val mLivePushConfig = TXLivePushConfig()

        mLivePusher = TXLivePusher(this)
        mLivePusher?.setConfig(mLivePushConfig)
        mLivePusher?.startCameraPreview(txcloud_videoview)

        mLivePusher?.setVideoProcessListener(mtProcessListener)

        // The panel is stacked over the existing layout with MATCH_PARENT on both axes, so it
        // covers the preview.
        addContentView(beautyPanel, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun createObserver() {}

    override fun onDestroy() {
        // The frame listener is removed before the preview stops, so it is detached before the
        // pusher is released.
        mLivePusher?.setVideoProcessListener(null)
        mLivePusher?.stopCameraPreview(true)
        mLivePusher = null
        super.onDestroy()
    }
}
